package tek.apps.dso.sda.model;

/**
 * Stand-in for the RT-Eye host's AutosetModel: the host autosets the
 * oscilloscope, which is not here; the calls do nothing.
 */
public class AutosetModel {

    private static AutosetModel autosetModel = null;

    public static synchronized AutosetModel getInstance() {
        if (null == autosetModel) {
            autosetModel = new AutosetModel();
        }
        return autosetModel;
    }

    public void setHorizRLandScale(int length, double scale) {
    }

    public void doHorizontalResolutionAutoset() {
    }

    public void doVerticalScaleAutoset() {
    }

    public void doZoomDisplay() {
    }
}
