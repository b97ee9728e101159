package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's DataTIEAlgorithm: the data time interval error algorithm;
 * results in "s".
 */
public class DataTIEAlgorithm extends SdaAlgorithm {

    /** Creates the algorithm. */
    public DataTIEAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "s");
    }

    /** Returns "TIE Jitter". */
    public String getName() {
        return "TIE Jitter";
    }
}
