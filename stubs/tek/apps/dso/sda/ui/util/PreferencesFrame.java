package tek.apps.dso.sda.ui.util;

import javax.swing.JPanel;

/**
 * Stand-in for the host's PreferencesFrame: a frame showing the active
 * module's preferences panel.
 */
public class PreferencesFrame extends javax.swing.JFrame {

    private static PreferencesFrame instance;

    private PreferencesFrame() {
        super("Preferences");
    }

    /** Returns the shared frame. */
    public static synchronized PreferencesFrame getInstance() {
        if (instance == null) {
            instance = new PreferencesFrame();
        }
        return instance;
    }

    /** Host plumbing: shows the given module preferences panel. */
    public void setPreferencesPanel(JPanel panel) {
        setContentPane(panel);
        pack();
    }

    /** Shows or hides the frame. */
    public void setFrameVisible(boolean visible) {
        setVisible(visible);
    }
}
