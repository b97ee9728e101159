package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's AcCommonModeRMSAlgorithm: the AC common mode RMS voltage algorithm;
 * results in "V".
 */
public class AcCommonModeRMSAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public AcCommonModeRMSAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }

    /** Returns "AC CM RMS Voltage". */
    public String getName() {
        return "AC CM RMS Voltage";
    }
}
