package tek.swing.support;

/**
 * Stand-in for the host's TekToggleButton: a compact JToggleButton that can
 * show its text on two lines.
 */
public class TekToggleButton extends javax.swing.JToggleButton {

    /** Creates an unselected button. */
    public TekToggleButton() {
        TekPushButton.compact(this);
    }

    /** Shows the text on two lines. */
    public void setText(String line1, String line2) {
        setText(TekPushButton.twoLines(line1, line2));
    }
}
