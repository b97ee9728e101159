package tek.swing.support;

/**
 * Stand-in for the host's TekReadOnlyTextField: a JTextField the user
 * cannot edit.
 */
public class TekReadOnlyTextField extends javax.swing.JTextField {

    /** Creates an empty read-only field. */
    public TekReadOnlyTextField() {
        setEditable(false);
    }
}
