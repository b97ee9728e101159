package tek.swing.support;

/**
 * Stand-in for the host's TekMenuItem: a JMenuItem.
 */
public class TekMenuItem extends javax.swing.JMenuItem {

    /** Creates a menu item with the given text. */
    public TekMenuItem(String text) {
        super(text);
    }
}
