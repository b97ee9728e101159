package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's FallTimeAlgorithm: the differential fall time algorithm (its module names it);
 * results in "s".
 */
public abstract class FallTimeAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public FallTimeAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
