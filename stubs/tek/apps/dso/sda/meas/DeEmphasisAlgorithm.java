package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's DeEmphasisAlgorithm: the de-emphasis algorithm (its module names it);
 * results in "dB".
 */
public abstract class DeEmphasisAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public DeEmphasisAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "dB");
    }
}
