package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's LowVoltageAlgorithm: the low voltage algorithm (its module names it);
 * results in "V".
 */
public abstract class LowVoltageAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public LowVoltageAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }
}
