package tek.apps.dso.sda.util;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import tek.util.Programmable;

/**
 * Stand-in for the RT-Eye host's remote (GPIB) variable dispatcher: hands a
 * remote write of a variable to each active programmable that serves it.
 */
public class RemoteVariableAccessor {

    private static RemoteVariableAccessor dispatcher = null;
    private Vector programmables = new Vector();
    private Vector active = new Vector();

    public static synchronized RemoteVariableAccessor getDispatcher() {
        if (null == dispatcher) {
            dispatcher = new RemoteVariableAccessor();
        }
        return dispatcher;
    }

    public synchronized void addProgrammable(Programmable p) {
        if (null != p && !programmables.contains(p)) {
            programmables.addElement(p);
        }
    }

    public synchronized void removeProgrammable(Programmable p) {
        programmables.removeElement(p);
        active.removeElement(p);
    }

    /** Makes the added programmables the ones that remote writes reach. */
    public synchronized void activateProgrammables() {
        active = new Vector(programmables);
    }

    /** The scope's remote interface writes a variable. */
    public void setVariable(String name, String value) {
        Vector targets;
        synchronized (this) {
            targets = new Vector(active);
        }
        for (int i = 0; i < targets.size(); i++) {
            Programmable p = (Programmable) targets.get(i);
            if (p.submitPropertyNames().contains(name)) {
                p.propertyChange(new PropertyChangeEvent(this, name, null, value));
            }
        }
    }
}
