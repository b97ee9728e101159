package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's EyeHeightTranbitAlgorithm: the eye height of the transition bits algorithm;
 * results in "V", with the mask results.
 */
public class EyeHeightTranbitAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public EyeHeightTranbitAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V", "Mask Hits", "Mask UI Count");
    }

    /** Returns "Eye Height Transition Bits". */
    public String getName() {
        return "Eye Height Transition Bits";
    }

    /** Returns "Eye Height: Transition Bits". */
    public String getDisplayName() {
        return "Eye Height: Transition Bits";
    }
}
