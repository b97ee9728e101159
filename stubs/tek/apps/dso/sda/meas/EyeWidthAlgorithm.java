package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's EyeWidthAlgorithm: the eye width algorithm;
 * results in "s".
 */
public class EyeWidthAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public EyeWidthAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }

    /** Returns "Eye Width". */
    public String getName() {
        return "Eye Width";
    }
}
