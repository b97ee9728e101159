package tek.apps.dso.sda.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Stand-in for the host's SdaMeasurement: holds the available algorithms and the active ones
 * by name, fires "measurementActivated"/"measurementDeactivated" (new value = the name) and
 * saves the active names with the setup.
 */
public class SdaMeasurement extends AbstractMeasurement implements AlgorithmSelectionInterface, SaveRecallObject,
        SaveRecallIniFormatInterface {

    private static final String ACTIVE_KEY = "activeMeasurements";
    private static SdaMeasurement instance = null;

    private final Hashtable available = new Hashtable();
    private final Vector active = new Vector();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private SdaAlgorithm selected = null;

    /** Returns the measurement. */
    public static synchronized SdaMeasurement getInstance() {
        if (null == instance) {
            instance = new SdaMeasurement();
        }
        return instance;
    }

    /** Returns where modules add their algorithms. */
    public static AlgorithmSelectionInterface getSelectionInstance() {
        return getInstance();
    }

    /** Makes the algorithm available under its name. */
    public void addAlgorithm(MeasurementAlgorithm algo) {
        available.put(algo.getName(), algo);
    }

    /** Deactivates the algorithm and removes it. */
    public void removeAlgorithm(MeasurementAlgorithm algo) {
        if (active.contains(algo)) {
            deactivateAlgorithm(algo.getName());
        }
        available.remove(algo.getName(), algo);
    }

    /** Returns the available algorithms by name. */
    public Hashtable getAvailableAlgorithms() {
        return available;
    }

    /** Returns the active algorithms. */
    public Vector getActiveAlgorithms() {
        return active;
    }

    /** Returns the available algorithm of the given name, or null. */
    public SdaAlgorithm getAlgorithmNamed(String name) {
        return null == name ? null : (SdaAlgorithm) available.get(name);
    }

    /** Returns the available algorithm of the given display name, or null. */
    public SdaAlgorithm getAlgorithmByDisplayName(String displayName) {
        for (Enumeration e = available.elements(); e.hasMoreElements();) {
            SdaAlgorithm algo = (SdaAlgorithm) e.nextElement();
            if (algo.getDisplayName().equals(displayName)) {
                return algo;
            }
        }
        return null;
    }

    /** Returns the selected algorithm, the composite one unless another was selected. */
    public SdaAlgorithm getAlgorithm() {
        return null == selected ? CompositeAlgorithm.getInstance() : selected;
    }

    /** Selects the named algorithm ("Composite Algorithm", "Ref Levels" or an available one); other names are ignored. */
    public void selectAlgorithmNamed(String name) {
        SdaAlgorithm algo = CompositeAlgorithm.getInstance().getName().equals(name)
            ? CompositeAlgorithm.getInstance() : RefLevelsAlgorithm.getInstance().getName().equals(name)
            ? RefLevelsAlgorithm.getInstance() : getAlgorithmNamed(name);
        if (null != algo) {
            selected = algo;
        }
    }

    /** Activates the named algorithm and fires "measurementActivated". */
    public void activateAlgorithm(String name) {
        SdaAlgorithm algo = getAlgorithmNamed(name);
        if (null != algo && !active.contains(algo)) {
            active.addElement(algo);
            pcs.firePropertyChange("measurementActivated", null, name);
        }
    }

    /** Deactivates the named algorithm and fires "measurementDeactivated". */
    public void deactivateAlgorithm(String name) {
        if (active.removeElement(getAlgorithmNamed(name))) {
            pcs.firePropertyChange("measurementDeactivated", null, name);
        }
    }

    /** Deactivates every active algorithm. */
    public void deactivateAllActiveAlgorithms() {
        Object[] algos = active.toArray();
        for (int i = 0; i < algos.length; i++) {
            deactivateAlgorithm(((SdaAlgorithm) algos[i]).getName());
        }
    }

    /** Leaves the active algorithms as they are on a default recall. */
    public void setDefaultProperties(Properties props) {
        props.remove(ACTIVE_KEY);
    }

    /** Saves the names of the active algorithms. */
    public void setProperties(Properties props) {
        StringBuffer names = new StringBuffer();
        Object[] algos = active.toArray();
        for (int i = 0; i < algos.length; i++) {
            names.append(0 == i ? "" : ",").append(((SdaAlgorithm) algos[i]).getName());
        }
        props.setProperty(ACTIVE_KEY, names.toString());
    }

    /** Activates the saved algorithms, and only those. */
    public void loadProperties(Properties props) {
        String names = props.getProperty(ACTIVE_KEY);
        if (null != names) {
            deactivateAllActiveAlgorithms();
            String[] list = names.split(",");
            for (int i = 0; i < list.length; i++) {
                activateAlgorithm(list[i]);
            }
        }
    }

    /** Adds a listener for all properties. */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    /** Removes a listener for all properties. */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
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
