package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's DifferentialPkVoltageAlgorithm: the differential peak voltage algorithm;
 * results in "V".
 */
public class DifferentialPkVoltageAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public DifferentialPkVoltageAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }

    /** Returns "Differential Peak Voltage". */
    public String getName() {
        return "Differential Peak Voltage";
    }
}
