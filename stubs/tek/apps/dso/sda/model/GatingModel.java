package tek.apps.dso.sda.model;

import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;

/**
 * Stand-in for the RT-Eye host's GatingModel: the position gate, in
 * percent of the record (the whole record here).
 */
public class GatingModel implements AnalysisGatingInterface {

    public double getStartPosition() {
        return 0.0;
    }

    public double getStopPosition() {
        return 100.0;
    }
}
