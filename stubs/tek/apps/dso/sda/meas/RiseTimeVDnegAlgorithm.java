package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's RiseTimeVDnegAlgorithm: the D- rise time algorithm (its module names it);
 * results in "s".
 */
public abstract class RiseTimeVDnegAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public RiseTimeVDnegAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
