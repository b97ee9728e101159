package tek.swing.support;

import tek.apps.dso.proxies.AbstractGpibProxy;
import tek.apps.dso.proxies.ScopeProxyRegistry;

/**
 * Stand-in for the host's ScopeInfo: model and firmware of the simulated
 * scope, read from its "ID?" answer; the display is VGA unless the system
 * property "scope.display" says XGA.
 */
public class ScopeInfo {

    private static ScopeInfo scopeInfo = null;

    public static synchronized ScopeInfo getScopeInfo() {
        if (null == scopeInfo) {
            scopeInfo = new ScopeInfo();
        }
        return scopeInfo;
    }

    private String[] getIdTokens() {
        return ((AbstractGpibProxy) ScopeProxyRegistry.getRegistry()
                .getAcquisitionSystemProxy()).getIdString().split(",");
    }

    /** The model, e.g. "DSA70604". */
    public String getScopeModel() {
        String first = getIdTokens()[0];
        return first.substring(first.indexOf('/') + 1);
    }

    /** The firmware version (the "FV:" field). */
    public String getFirmwareVersion() {
        for (String token : getIdTokens()) {
            if (token.startsWith("FV:")) {
                return token.substring(3);
            }
        }
        return "";
    }

    /** The serial number: the "ID?" answer carries none. */
    public String getScopeSerialNumber() {
        return "Unknown";
    }

    public boolean isXVGADisplay() {
        return "XGA".equalsIgnoreCase(System.getProperty("scope.display"));
    }
}
