package tek.apps.dso.sda.util;

/**
 * Stand-in for the host's MATLABException: a MATLAB call failed.
 */
public class MATLABException extends Exception {

    public MATLABException(String message) {
        super(message);
    }
}
