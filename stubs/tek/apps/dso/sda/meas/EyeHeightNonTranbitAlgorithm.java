package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's EyeHeightNonTranbitAlgorithm: the eye height of the non-transition bits algorithm;
 * results in "V", with the mask results.
 */
public class EyeHeightNonTranbitAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public EyeHeightNonTranbitAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V", "Mask Hits", "Mask UI Count");
    }

    /** Returns "Eye Height Non-Transition Bits". */
    public String getName() {
        return "Eye Height Non-Transition Bits";
    }

    /** Returns "Eye Height: Non-Trans Bits". */
    public String getDisplayName() {
        return "Eye Height: Non-Trans Bits";
    }
}
