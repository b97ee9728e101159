package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's AcCommonModePkAlgorithm: the AC common mode peak voltage algorithm;
 * results in "V".
 */
public class AcCommonModePkAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public AcCommonModePkAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V");
    }

    /** Returns "AC CM Pk Voltage". */
    public String getName() {
        return "AC CM Pk Voltage";
    }
}
