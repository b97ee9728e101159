package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's TotalJitterAlgorithm: the total jitter algorithm;
 * results in "s".
 */
public class TotalJitterAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public TotalJitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }

    /** Returns "Total Jitter". */
    public String getName() {
        return "Total Jitter";
    }

    /** Returns "Jitter: Total (TJ)". */
    public String getDisplayName() {
        return "Jitter: Total (TJ)";
    }
}
