package tek.util;

import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * Stand-in for Tektronix's Programmable: an object that serves remote
 * (GPIB) variables; a remote write reaches it as a PropertyChangeEvent.
 */
public interface Programmable extends PropertyChangeListener {

    /** @return the names of the remote variables it serves */
    Vector submitPropertyNames();
}
