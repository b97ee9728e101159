package tek.swing.support;

/**
 * Stand-in for the host's TekMenu: a JMenu.
 */
public class TekMenu extends javax.swing.JMenu {

    /** Creates a menu with the given text. */
    public TekMenu(String text) {
        super(text);
    }
}
