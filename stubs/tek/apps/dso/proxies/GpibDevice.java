package tek.apps.dso.proxies;

/**
 * Stand-in for the host's GPIB device of the oscilloscope: the object the
 * proxies synchronize on.
 */
public class GpibDevice {

    private boolean online = true;

    /** Takes the device offline. */
    public void offline() {
        online = false;
    }
}
