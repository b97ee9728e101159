package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's RiseTimeVDposAlgorithm: the D+ rise time algorithm (its module names it);
 * results in "s".
 */
public abstract class RiseTimeVDposAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public RiseTimeVDposAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
