package tek.apps.dso.proxies;

import tek.tds.proxies.MeasurementSystemProxy;

/**
 * Stand-in for the host's ScopeProxyRegistry: hands out the proxies of the
 * simulated oscilloscope.
 */
public class ScopeProxyRegistry {

    private static ScopeProxyRegistry registry = null;

    private final GpibDevice gpibDevice = new GpibDevice();

    private final TdsProxy tdsProxy = new TdsProxy();

    private final MeasurementSystemProxy measurementSystemProxy = new MeasurementSystemProxy();

    private final EventDispatcherProxy eventDispatcherProxy = new EventDispatcherProxy();

    private final ApplicationBridgeProxy applicationBridgeProxy = new ApplicationBridgeProxy();

    private final HardwareAccountantSystemProxy hardwareAccountantSystemProxy =
            new HardwareAccountantSystemProxy();

    /** Creates the proxies of the scope, once. */
    public static synchronized void createTDSProxies() {
        if (null == registry) {
            registry = new ScopeProxyRegistry();
        }
    }

    /** Returns the registry, creating the proxies on first use. */
    public static synchronized ScopeProxyRegistry getRegistry() {
        createTDSProxies();
        return registry;
    }

    /** The GPIB device the proxies talk through. */
    public GpibDevice getGpibDevice() {
        return gpibDevice;
    }

    public AcquisitionSystemInterface getAcquisitionSystemProxy() {
        return tdsProxy;
    }

    public HorizontalSystemInterface getHorizontalSystemProxy() {
        return tdsProxy;
    }

    public VerticalSystemInterface getVerticalSystemProxy() {
        return tdsProxy;
    }

    public WaveformAccessInterface getWaveformAccessProxy() {
        return tdsProxy;
    }

    public WfmpreSystemInterface getWfmpreSystemProxy() {
        return tdsProxy;
    }

    public MeasurementSystemInterface getMeasurementSystemProxy() {
        return measurementSystemProxy;
    }

    public EventDispatcherProxy getEventDispatcherProxy() {
        return eventDispatcherProxy;
    }

    public ApplicationBridgeProxy getApplicationBridgeProxy() {
        return applicationBridgeProxy;
    }

    public HardwareAccountantSystemProxy getHardwareAccountantSystemProxy() {
        return hardwareAccountantSystemProxy;
    }
}
