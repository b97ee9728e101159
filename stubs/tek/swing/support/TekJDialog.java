package tek.swing.support;

import java.awt.Frame;

/**
 * Stand-in for the host's TekJDialog: a JDialog.
 */
public class TekJDialog extends javax.swing.JDialog {

    /** Creates a dialog with an owner, a title and a modality. */
    public TekJDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
