package tek.swing.support;

import java.util.EventObject;

/**
 * Stand-in for the host's TekLabelledComboBoxListener: told when the
 * user picks an item of a TekLabelledComboBox.
 */
public interface TekLabelledComboBoxListener {

    /** Called with the combo box's action event. */
    void actionPerformed(EventObject evt);
}
