package tek.apps.dso.sda.ui.util;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the host's ComplianceLimitsDialog: shows the limits file,
 * standard and version, with Change and OK buttons whose handlers
 * subclasses override.
 */
public class ComplianceLimitsDialog extends javax.swing.JDialog {

    private final JTextField file = field();
    private final JTextField standard = field();
    private final JTextField version = field();

    /** Creates the (modeless) dialog. */
    public ComplianceLimitsDialog() {
        setTitle("Compliance Limits");
        JPanel grid = new JPanel(new GridLayout(0, 2, 4, 4));
        grid.add(new JLabel("Limits File"));
        grid.add(file);
        grid.add(new JLabel("Standard"));
        grid.add(standard);
        grid.add(new JLabel("Version"));
        grid.add(version);
        JButton change = new JButton("Change");
        JButton ok = new JButton("OK");
        change.addActionListener(this::ChangeButton_actionPerformed);
        ok.addActionListener(this::OKButton_actionPerformed);
        grid.add(change);
        grid.add(ok);
        getContentPane().add(grid);
        pack();
        setLocationRelativeTo(null);
    }

    private static JTextField field() {
        JTextField f = new JTextField(20);
        f.setEditable(false);
        return f;
    }

    /** Shows the limits file, standard and version. */
    public void setFileStandardVersion(String fileName, String standardName, String versionText) {
        file.setText(fileName);
        standard.setText(standardName);
        version.setText(versionText);
    }

    /** Change pressed; does nothing here. */
    public void ChangeButton_actionPerformed(ActionEvent e) {
    }

    /** OK pressed; hides the dialog. */
    public void OKButton_actionPerformed(ActionEvent e) {
        setVisible(false);
    }
}
