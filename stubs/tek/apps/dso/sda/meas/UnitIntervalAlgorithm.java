package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's UnitIntervalAlgorithm: the unit interval algorithm (its module names it);
 * results in "s".
 */
public abstract class UnitIntervalAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public UnitIntervalAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }
}
