/*
 * Singleton dialog for picking a limits file. The Change button opens a file chooser filtered to
 * .lim files and checks that the name starts with the expected prefix. It then has
 * LimitsFileParser validate the chosen path and, if that passes, shows the parser's filename and
 * version through the inherited setFileStandardVersion. show() reloads that name and version from
 * the parser on every display, and OK only hides the dialog.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.LimitsFileParser;
import tek.apps.dso.sda.ui.util.ComplianceLimitsDialog;
import tek.swing.plaf.PhoenixLookAndFeel;

public class PXPLimitsDialog extends ComplianceLimitsDialog {

    private final String EXPECTED_FILENAME_PREFIX = "PCIExp";
    private String fileName;
    private static PXPLimitsDialog fieldPXPLimitsDialog = null;
    
    private PXPLimitsDialog() {
        super();
        setFileStandardVersion("PXPLimits.lim", 
                "PCIExpress", "1.0");
    }

    /**
     * Creates the dialog lazily on first call and returns the same instance afterwards.
     */
    public static PXPLimitsDialog getPXPLimitsDialog () {
        if (fieldPXPLimitsDialog == null){
            fieldPXPLimitsDialog = new PXPLimitsDialog();
        } 
        return fieldPXPLimitsDialog;
    }
    /**
     * A file counts as valid when isLimitsFileValid(fileName) returns without throwing, and the
     * boolean it returns is not read. A null or empty name returns false with no message. On
     * failure the no-argument isLimitsFileValid is called and any exception it throws is ignored.
     */
    public boolean isValidLimitsFile() {
        try {
            if(fileName == null || fileName.equals("")) {
                return false;
            }
            LimitsFileParser.getLimitsFileParser().isLimitsFileValid(fileName);
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog( this,
                    "Not a valid PCI Express limits file","Error",JOptionPane.ERROR_MESSAGE);
            try {
                LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
            } catch (Exception e2) {
            }
        }
        return false;
    }
    public void OKButton_actionPerformed(ActionEvent e) {
        setVisible(false);
    }
    
   
    public void ChangeButton_actionPerformed(ActionEvent e) {
        try {
            JFileChooser fc = new JFileChooser();
            fc.setFileFilter(new LimitsFilter());
            fc.setCurrentDirectory(new File(PCIConstants.PCI_LIMITS_FOLDER));
            
            // Handle open button action.
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                // fileName is set before the prefix test because isValidLimitsFile reads this
                // field instead of taking a parameter.
                fileName = fc.getSelectedFile().getAbsolutePath();
                // Only the file name is checked, not its folder: "PCIExp_gen1.lim" goes on to
                // validation, while "limits.lim" gets the error dialog.
                if(fc.getSelectedFile().getName().startsWith(EXPECTED_FILENAME_PREFIX)) {
                  if (true == isValidLimitsFile()) {
                      super.setFileStandardVersion(LimitsFileParser.getLimitsFileParser().getLimitsFilename(), 
                              "PCI Express", LimitsFileParser.getLimitsFileParser().getVersion());
                  }
                } else {
                    JOptionPane.showMessageDialog( this,
                            "Not a valid PCIExpress limits file!","Error",JOptionPane.ERROR_MESSAGE);
                }
            } else {
                // Cancel leaves fileName and the shown file and version unchanged.
                return;
            }
        } catch (HeadlessException e2) {
        }
    }

    /**
     * Each display shows the parser's current filename and version, replacing the "PXPLimits.lim"
     * and "1.0" set in the constructor.
     */
    public void show() {
        super.show();
        super.setFileStandardVersion(LimitsFileParser.getLimitsFileParser().getLimitsFilename(),
                "PCIExpress", LimitsFileParser.getLimitsFileParser().getVersion());
    }
    public static void main(String arg[]) {
        try {
            UIManager.getLookAndFeel();
            UIManager.setLookAndFeel(new PhoenixLookAndFeel());
            PXPLimitsDialog dialog = new PXPLimitsDialog();
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            dialog.show();
        } catch (UnsupportedLookAndFeelException e1) {
            e1.printStackTrace();
        }
    }
    class LimitsFilter extends FileFilter {

        public boolean accept(File file) {
            //Accept directories files ending in Limit extension
            if (file.isDirectory()) {
                // Directories are accepted so the chooser can browse into folders.
                return true;
            }

            // The suffix is matched without the dot and in just two spellings: "a.lim" and "A.LIM"
            // pass, "a.Lim" does not, and a name such as "prelim" also passes.
            boolean extensionIsLimit =
                file.getName().endsWith("lim") || file.getName().endsWith("LIM");

            if (extensionIsLimit) {
                return true;
            }
            return false;
        }
        public String getDescription() {
            return "Limits Files (*.lim)";
        }
    }

}
