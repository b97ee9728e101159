package tek.apps.dso.sda.ui.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

    private final JTextField file = field("limitsFileField", 36);
    private final JTextField standard = field("standardField", 12);
    private final JTextField version = field("versionField", 6);

    /** Creates the (modeless) dialog. */
    public ComplianceLimitsDialog() {
        setTitle("Compliance Limits");
        JPanel grid = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 6, 4, 6);
        c.anchor = GridBagConstraints.WEST;
        String[] labels = {"Limits File", "Standard", "Version"};
        JTextField[] fields = {file, standard, version};
        for (int i = 0; i < fields.length; i++) {
            c.gridy = i;
            grid.add(new JLabel(labels[i]), c);
            grid.add(fields[i], c);
        }
        JButton change = new JButton("Change");
        JButton ok = new JButton("OK");
        change.setName("changeButton");
        ok.setName("okButton");
        change.addActionListener(this::ChangeButton_actionPerformed);
        ok.addActionListener(this::OKButton_actionPerformed);
        JPanel buttons = new JPanel();
        buttons.add(change);
        buttons.add(ok);
        c.gridy = fields.length;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.EAST;
        grid.add(buttons, c);
        getContentPane().add(grid);
        pack();
        setLocationRelativeTo(null);
    }

    private static JTextField field(String name, int columns) {
        JTextField f = new JTextField(columns);
        f.setName(name);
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
