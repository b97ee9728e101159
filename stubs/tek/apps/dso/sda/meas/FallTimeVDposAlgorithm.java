package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's FallTimeVDposAlgorithm: the D+ fall time algorithm (its module names it);
 * results in "s".
 */
public abstract class FallTimeVDposAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public FallTimeVDposAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
