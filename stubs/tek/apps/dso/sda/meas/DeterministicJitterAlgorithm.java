package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's DeterministicJitterAlgorithm: the deterministic jitter algorithm;
 * results in "s".
 */
public class DeterministicJitterAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public DeterministicJitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }

    /** Returns "Deterministic Jitter". */
    public String getName() {
        return "Deterministic Jitter";
    }

    /** Returns "Jitter: Deterministic (DJ)". */
    public String getDisplayName() {
        return "Jitter: Deterministic (DJ)";
    }
}
