package tek.swing.support;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Stand-in for the host's TekFileChooserNoLabel: a text field and a browse
 * button opening a JFileChooser. A user's choice (browse, or Enter in the
 * field) fires PropertyChange "textChanged" with the path as new value;
 * setting the text from code fires nothing.
 */
public class TekFileChooserNoLabel extends javax.swing.JPanel {

    private final JTextField textField = new JTextField(18);
    private int type = JFileChooser.DIRECTORIES_ONLY;
    private String initialDirPath;
    private String dirChosen;
    private String fileChosen;

    /** Creates a chooser panel; it chooses directories until setType. */
    public TekFileChooserNoLabel() {
        super(new BorderLayout(2, 0));
        // leaves the label the panels place at its left edge visible
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        JButton browse = new JButton("...");
        browse.setMargin(new Insets(0, 4, 0, 4));
        browse.addActionListener(e -> browse());
        textField.addActionListener(e -> firePropertyChange("textChanged", null, textField.getText()));
        add(textField, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
    }

    private void browse() {
        JFileChooser chooser = new JFileChooser(initialDirPath);
        chooser.setFileSelectionMode(type);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            setInitialDirPath(f.getParent());
            setFileChosen(f.getName());
            textField.setText(f.getPath());
            firePropertyChange("textChanged", null, f.getPath());
        }
    }

    /** Sets what may be chosen, as JFileChooser's selection mode (0 files, 1 directories, 2 both). */
    public void setType(int type) {
        this.type = type;
    }

    /** Sets the field's text without firing. */
    public void textFieldSetText(String text) {
        textField.setText(text);
    }

    /** Sets the folder the browser opens in. */
    public void setInitialDirPath(String path) {
        initialDirPath = path;
    }

    /** Returns the folder the browser opens in. */
    public String getInitialDirPath() {
        return initialDirPath;
    }

    /** Sets the chosen name, taken to lie in the initial folder. */
    public void setFileChosen(String name) {
        fileChosen = name;
        dirChosen = initialDirPath;
    }

    /** Returns the chosen file or folder name (null before a choice). */
    public String getFileChosen() {
        return fileChosen;
    }

    /** Returns the folder of the chosen name (null before a choice). */
    public String getDirChosen() {
        return dirChosen;
    }
}
