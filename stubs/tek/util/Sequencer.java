package tek.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

/**
 * Stand-in for Tektronix's Sequencer: named states, the active state's
 * name, fired as "sequencerState", and a stop request.
 */
public class Sequencer {

    protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private Hashtable states = new Hashtable();
    private String activeStateName = "Ready";
    protected volatile boolean stopRequested = false;

    public Hashtable getStates() {
        return states;
    }

    public String getActiveStateName() {
        return activeStateName;
    }

    /** Makes the named state the active one and fires "sequencerState". */
    protected void setActiveStateName(String name) {
        String old = activeStateName;
        activeStateName = name;
        pcs.firePropertyChange("sequencerState", old, name);
    }

    /** Asks the running sequence to stop after the current item. */
    public void stopSequencing() {
        stopRequested = true;
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }
}
