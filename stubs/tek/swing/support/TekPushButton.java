package tek.swing.support;

import java.awt.Font;
import java.awt.Insets;
import javax.swing.AbstractButton;

/**
 * Stand-in for the host's TekPushButton: a compact JButton that can show
 * its text on two lines.
 */
public class TekPushButton extends javax.swing.JButton {

    /** Creates an empty button. */
    public TekPushButton() {
        compact(this);
    }

    /** Shows the text on two lines. */
    public void setText(String line1, String line2) {
        setText(twoLines(line1, line2));
    }

    static void compact(AbstractButton b) {
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setFont(b.getFont().deriveFont(Font.PLAIN, 10f));
    }

    static String twoLines(String line1, String line2) {
        return "<html><center>" + line1 + "<br>" + line2 + "</center></html>";
    }
}
