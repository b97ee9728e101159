package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's RiseTimeAlgorithm: the differential rise time algorithm (its module names it);
 * results in "s".
 */
public abstract class RiseTimeAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public RiseTimeAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
