package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's JitterAlgorithm: the jitter at a bit error rate algorithm (its module names it);
 * results in "s".
 */
public abstract class JitterAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public JitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
