package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's FallTimeVDnegAlgorithm: the D- fall time algorithm (its module names it);
 * results in "s".
 */
public abstract class FallTimeVDnegAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public FallTimeVDnegAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
