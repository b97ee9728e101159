package tek.swing.support;

import javax.swing.BorderFactory;

/**
 * Stand-in for the host's TekLabelledPanel: a JPanel with a titled border.
 */
public class TekLabelledPanel extends javax.swing.JPanel {

    /** Sets the title shown in the border. */
    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
