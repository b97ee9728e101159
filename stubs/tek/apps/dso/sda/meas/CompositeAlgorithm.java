package tek.apps.dso.sda.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

/**
 * Stand-in for the host's CompositeAlgorithm: executes all active algorithms, then fires
 * "allExecuteComplete"; resets all available algorithms, then fires "reset".
 */
public class CompositeAlgorithm extends SdaAlgorithm {

    private static CompositeAlgorithm instance = null;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private CompositeAlgorithm() {
        super(SdaMeasurement.getInstance());
    }

    /** Returns the composite algorithm. */
    public static synchronized CompositeAlgorithm getInstance() {
        if (null == instance) {
            instance = new CompositeAlgorithm();
        }
        return instance;
    }

    /** Returns "Composite Algorithm". */
    public String getName() {
        return "Composite Algorithm";
    }

    /** Executes every active algorithm, then fires "allExecuteComplete". */
    public void execute() {
        Object[] algos = SdaMeasurement.getInstance().getActiveAlgorithms().toArray();
        for (int i = 0; i < algos.length; i++) {
            ((SdaAlgorithm) algos[i]).execute();
        }
        pcs.firePropertyChange("allExecuteComplete", null, null);
    }

    /** Resets every available algorithm, then fires "reset". */
    public void reset() {
        for (Enumeration e = SdaMeasurement.getInstance().getAvailableAlgorithms().elements(); e.hasMoreElements();) {
            ((SdaAlgorithm) e.nextElement()).reset();
        }
        pcs.firePropertyChange("reset", null, null);
    }

    /** Tells whether no active algorithm has measured anything since the last reset. */
    public boolean isReset() {
        Object[] algos = SdaMeasurement.getInstance().getActiveAlgorithms().toArray();
        for (int i = 0; i < algos.length; i++) {
            if (!((SdaAlgorithm) algos[i]).isReset()) {
                return false;
            }
        }
        return true;
    }

    /** Adds a listener for the named property. */
    public void addPropertyChangeListener(String name, PropertyChangeListener l) {
        pcs.addPropertyChangeListener(name, l);
    }

    /** Removes a listener for the named property. */
    public void removePropertyChangeListener(String name, PropertyChangeListener l) {
        pcs.removePropertyChangeListener(name, l);
    }
}
