package tek.apps.dso.sda.model;

import tek.apps.dso.proxies.ScopeProxyRegistry;

/**
 * Stand-in for the RT-Eye host's AutosetModel: writes the horizontal
 * settings it is given to the simulated scope. The host's horizontal and
 * vertical autosets and its zoom adjust the scope to the acquired signal
 * and display, which are not here: those calls do nothing.
 */
public class AutosetModel {

    private static AutosetModel autosetModel = null;

    public static synchronized AutosetModel getInstance() {
        if (null == autosetModel) {
            autosetModel = new AutosetModel();
        }
        return autosetModel;
    }

    /** Sets the scope's record length and horizontal resolution (seconds a point). */
    public void setHorizRLandScale(int length, double scale) {
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy()
            .setRecordLengthAndResolution(length, scale);
    }

    public void doHorizontalResolutionAutoset() {
    }

    public void doVerticalScaleAutoset() {
    }

    public void doZoomDisplay() {
    }
}
