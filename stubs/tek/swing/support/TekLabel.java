package tek.swing.support;

import java.awt.Font;

/**
 * Stand-in for the host's TekLabel: a JLabel in the scope's small font.
 */
public class TekLabel extends javax.swing.JLabel {

    /** Creates an empty label. */
    public TekLabel() {
        setFont(getFont().deriveFont(Font.PLAIN, 10f));
    }

    /** Sets the label's text. */
    public void setLabelText(String text) {
        setText(text);
    }
}
