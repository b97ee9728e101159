package tek.swing.support;

/**
 * Stand-in for the host's TekTextField: a JTextField.
 */
public class TekTextField extends javax.swing.JTextField {
}
