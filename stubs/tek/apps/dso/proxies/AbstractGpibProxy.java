package tek.apps.dso.proxies;

import tek.swing.support.ScopeInfo;

/**
 * Stand-in for the host's AbstractGpibProxy: base of the simulated scope's
 * proxies. The scope's "ID?" answer comes from the system property
 * "scope.id".
 */
public abstract class AbstractGpibProxy {

    /** Returns the scope's identification, e.g. "TEK/TDS7704B,CF:91.1CT,FV:4.0.1". */
    public String getIdString() {
        return System.getProperty("scope.id", "TEK/TDS7704B,CF:91.1CT,FV:4.0.1");
    }

    /** True for a TDS/CSA 6000 series scope (model number 6xxx). */
    public boolean isTDS6000() {
        return ScopeInfo.getScopeInfo().getScopeModel().replaceFirst("^\\D*", "").matches("6\\d\\d\\d\\D*");
    }
}
