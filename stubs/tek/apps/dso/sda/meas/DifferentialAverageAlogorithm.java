package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's DifferentialAverageAlogorithm: the differential average voltage algorithm;
 * results in "V".
 */
public class DifferentialAverageAlogorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public DifferentialAverageAlogorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }

    /** Returns "Differential Average Voltage". */
    public String getName() {
        return "Differential Average Voltage";
    }
}
