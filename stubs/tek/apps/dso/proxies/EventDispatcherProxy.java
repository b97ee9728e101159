package tek.apps.dso.proxies;

/**
 * Stand-in for the host's EventDispatcherProxy: the simulated scope's event
 * and error queue, which never holds an error.
 */
public class EventDispatcherProxy {

    private boolean dispatching = false;

    private boolean initialState = true;

    public void startDispatching() {
        dispatching = true;
    }

    public void setInitialState(boolean state) {
        initialState = state;
    }

    public boolean isError() {
        return false;
    }

    /** Reads the next error code (0: no error). */
    public int readError() {
        return 0;
    }
}
