package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's HighVoltageAlgorithm: the high voltage algorithm (its module names it);
 * results in "V".
 */
public abstract class HighVoltageAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public HighVoltageAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }
}
