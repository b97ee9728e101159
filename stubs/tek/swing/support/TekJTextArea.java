package tek.swing.support;

/**
 * Stand-in for the host's TekJTextArea: a JTextArea.
 */
public class TekJTextArea extends javax.swing.JTextArea {
}
