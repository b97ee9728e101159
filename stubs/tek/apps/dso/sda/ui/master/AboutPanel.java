package tek.apps.dso.sda.ui.master;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the host's AboutPanel: a dialog naming the application and
 * the active module with its version.
 */
public class AboutPanel extends javax.swing.JDialog {

    private static AboutPanel instance;
    private final JLabel text = new JLabel();

    private AboutPanel() {
        setTitle("About RT-Eye");
        setModal(true);
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setModuleInfo("", "");
    }

    /** Returns the shared dialog. */
    public static synchronized AboutPanel getAboutPanel() {
        if (instance == null) {
            instance = new AboutPanel();
        }
        return instance;
    }

    /** Host plumbing: names the active module and its version. */
    public void setModuleInfo(String name, String version) {
        text.setText("<html>RT-Eye Serial Data Analysis<br>" + name + " Version " + version + "</html>");
        pack();
        setLocationRelativeTo(null);
    }
}
