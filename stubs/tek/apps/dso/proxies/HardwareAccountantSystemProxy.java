package tek.apps.dso.proxies;

/**
 * Stand-in for the host's HardwareAccountantSystemProxy: the scope's licence
 * store. No application is licensed here.
 */
public class HardwareAccountantSystemProxy {

    /** Whether the application is permanently enabled: never. */
    public boolean isPermanent(int appNumber) {
        return false;
    }
}
