package tek.apps.dso.proxies;

import java.util.Hashtable;

/**
 * Stand-in for the host's ApplicationBridgeProxy: keeps the values of the
 * variables the application shares with the remote (GPIB) side.
 */
public class ApplicationBridgeProxy {

    private final Hashtable variables = new Hashtable();

    private boolean extAppState = false;

    public void setVariableToValue(String name, String value) {
        variables.put(name, value);
    }

    /** Returns the variable's value as the remote side reads it, or null. */
    public String getVariableValue(String name) {
        return (String) variables.get(name);
    }

    public void setExtAppState(boolean state) {
        extAppState = state;
    }
}
