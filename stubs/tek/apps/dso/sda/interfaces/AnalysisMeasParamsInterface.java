package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's AnalysisMeasParamsInterface: a module's
 * measurement parameters the host reads.
 */
public interface AnalysisMeasParamsInterface {

    /** @return the baud rate of the module's serial standard */
    double getSerialStandardBaud();
}
