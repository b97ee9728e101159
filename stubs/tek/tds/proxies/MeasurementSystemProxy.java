package tek.tds.proxies;

import tek.apps.dso.proxies.AbstractGpibProxy;
import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;

/**
 * Stand-in for the host's MeasurementSystemProxy: the simulated scope's
 * immediate measurement. No signal is connected, so nothing is measured.
 */
public class MeasurementSystemProxy extends AbstractGpibProxy implements MeasurementSystemInterface {

    private String immediateSource1 = "CH1";

    private String immediateType = "PK2PK";

    /** Returns the GPIB device, the object to synchronize on. */
    public Object getDevice() {
        return ScopeProxyRegistry.getRegistry().getGpibDevice();
    }

    public void setImmediateSource1(String source) {
        immediateSource1 = source;
    }

    public void setImmediateType(String type) {
        immediateType = type;
    }

    /** Value of the immediate measurement: 0, no signal here. */
    public double getImmediateValue() {
        return 0.0;
    }
}
