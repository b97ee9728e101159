/*
 * Drives the limits dialog's Change button through a real file chooser, then reads the dialog's
 * fields and the limits parser. A shipped file copied under another name checks that a file is
 * refused by its name alone. After each test the dialog is hidden and the limits are reloaded, so
 * later tests do not run on the chosen file.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.LimitsFileParser;
import tek.apps.dso.sda.PCIExpress.model.RefClkLimitsTest;

/**
 * The limits dialog: Change opens the limits folder and shows the chosen file's standard and
 * version; a file not named PCIExp*.lim is refused.
 */
public class PXPLimitsDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final PXPLimitsDialog dialog = PXPLimitsDialog.getPXPLimitsDialog();

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        RefClkLimitsTest.reloadLimits();
    }

    @Test
    public void changeShowsTheChosenFileAndRefusesOtherNames() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.setVisible(true));
        File shipped = new File(PCIConstants.PCIV2_LIMITS_6K_FULLPATH_FILENAME);
        change(shipped);
        assertEquals(shipped.getPath(), text("limitsFileField"));
        assertEquals("PCI Express", text("standardField"));
        assertEquals("2.0", text("versionField"));

        // The copy's contents are a shipped limits file, so only its name differs from an accepted
        // one.
        File renamed = tmp.newFile("Renamed.lim");
        Files.copy(new File(PCIConstants.PCI_LIMITS_7K_FULLPATH_FILENAME).toPath(), renamed.toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        change(renamed);
        assertTrue(ModuleFixture.closeMessage("Not a valid PCIExpress limits file!"));
        SwingUtilities.invokeAndWait(() -> { dialog.invalidate(); dialog.validate(); });
        // The refusal leaves both the parser's file name and the dialog's version as they were
        // after the first change.
        assertEquals(shipped.getPath(), LimitsFileParser.getLimitsFileParser().getLimitsFilename());
        assertEquals("2.0", text("versionField"));
    }

    /** Presses Change and chooses the file in the file chooser, which opens in the limits folder. */
    private void change(File file) throws Exception {
        // The click is queued, not waited on, because it opens the chooser and the test thread
        // must stay free to find and answer it.
        SwingUtilities.invokeLater(() -> ((AbstractButton) ModuleFixture.find(dialog, "changeButton")).doClick());
        JFileChooser chooser = ModuleFixture.fileChooser();
        // Compared as canonical files, so different spellings of the limits folder's path still
        // match.
        assertEquals(new File(PCIConstants.PCI_LIMITS_FOLDER).getCanonicalFile(), chooser.getCurrentDirectory());
        final JFileChooser c = chooser;
        SwingUtilities.invokeAndWait(() -> {
            c.setSelectedFile(file);
            // approveSelection closes the chooser with the file accepted, as pressing its open
            // button would.
            c.approveSelection();
        });
        ModuleFixture.flush();
    }

    private String text(String name) {
        return ((JTextField) ModuleFixture.find((Container) dialog, name)).getText();
    }
}
