package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's EyeOpenAlgorithm: the eye opening algorithm;
 * results in "s".
 */
public class EyeOpenAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public EyeOpenAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }

    /** Returns "Eye Opening". */
    public String getName() {
        return "Eye Opening";
    }
}
