package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's plots interface of a module.
 */
public interface PlotsInterface {

    /** Turns the module's plots "On" or "Off". */
    void setPlotsState(String state);
}
