package tek.apps.dso.sda.ui.util;

import java.awt.FlowLayout;
import javax.swing.JLabel;

/**
 * Stand-in for the host's StatusPanel: the main window's status line
 * naming the menu shown.
 */
public class StatusPanel extends javax.swing.JPanel {

    private static StatusPanel instance;
    private final JLabel menuLabel = new JLabel(" ");

    private StatusPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(menuLabel);
    }

    /** Returns the shared panel. */
    public static synchronized StatusPanel getInstance() {
        if (instance == null) {
            instance = new StatusPanel();
        }
        return instance;
    }

    /** Shows the menu text, e.g. "Menu: Meas->Select". */
    public void setMenuLabelText(String text) {
        menuLabel.setText(text);
    }
}
