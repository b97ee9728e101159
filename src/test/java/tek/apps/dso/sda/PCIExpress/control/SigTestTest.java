/*
 * Exercises the module with "Use SigTest" chosen as the specification. Before each test, the combo
 * box is switched to it on the event thread and a differential File source is set; afterwards the
 * old choice is restored, with a Live, single-ended source. executeSigTest builds a
 * PCISequencingState on a private sequencer, overrides processErrorID to collect error IDs instead
 * of reporting them, and calls the private method named by EXECUTE_SIG_TEST through reflection.
 * registry() reads the text file named by the SIGTEST_REGISTRY environment variable, or
 * SigTestRegistry.txt otherwise, and gives "" when the file is missing.
 */
package tek.apps.dso.sda.PCIExpress.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.PCIExpress.ui.meas.SigTestConfigPanel;
import tek.apps.dso.sda.PCIExpress.ui.meas.SigTestImportDialog;
import tek.apps.dso.sda.control.SdaSequencer;

/**
 * SigTest selected: the run behind the licence check hands the data file to SigTest
 * through the registry; Exit SigTest calls through the bridge library.
 */
public class SigTestTest {

    /**
     * The registry entry prefix the run writes; the data file's path and a newline follow it.
     */
    private static final String DATA_FILE = "HKEY_LOCAL_MACHINE\\SOFTWARE\\INTEL\\SigTest\\DataFile=";

    /**
     * Each test gets a fresh folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A sequencer of this test's own, so the stop request checked after a missing file belongs to
     * this run alone.
     */
    private final SdaSequencer sequencer = new SdaSequencer();
    /**
     * Filled, in order, by the overridden processErrorID.
     */
    private final List<Integer> errors = new ArrayList<Integer>();
    private JComboBox spec;
    private Object oldSpec;

    @Before
    public void useSigTest() throws Exception {
        ModuleFixture.activate();
        spec = (JComboBox) ModuleFixture.find(SelectAreaPanel.getSelectAreaPanel(), "specificationComboBox");
        // The specification chosen before the test, put back in restore.
        oldSpec = spec.getSelectedItem();
        // Selecting through the combo box runs its listeners as a user's choice would.
        select("Use SigTest");
        InputsModel.getInstance().setSingleEnded(false);
        InputsModel.getInstance().setSourceType("File");
    }

    @After
    public void restore() throws Exception {
        select(oldSpec);
        // The source is reset to Live and single-ended whatever it was before.
        InputsModel.getInstance().setSourceType("Live");
        InputsModel.getInstance().setSingleEnded(true);
    }

    @Test
    public void runWritesTheDataFileToTheOutputFolderAndRegistry() throws Exception {
        final File out = tmp.newFolder("out");
        File wave = tmp.newFile("wave.txt");
        Files.write(wave.toPath(), "0.25\n-0.5\n0.75\n".getBytes());
        final List<Object> chosen = new ArrayList<Object>();
        // Records each change of sigTestOutputDirName, so the test can check that the chooser's
        // text field reached the model exactly once.
        java.beans.PropertyChangeListener model = e -> {
            if ("sigTestOutputDirName".equals(e.getPropertyName())) {
                chosen.add(e.getNewValue());
            }
        };
        InputsModel.getInstance().addPropertyChangeListener(model);
        // Finds the text field inside the named chooser, sets the folder's path and fires its
        // action listeners as pressing Enter would.
        SwingUtilities.invokeAndWait(() -> { // the user's choice in the output folder chooser
            for (java.awt.Component c : ((java.awt.Container) ModuleFixture.find(
                    SigTestConfigPanel.getSigTestConfigPanel(), "outputDirFileChooser")).getComponents()) {
                if (c instanceof JTextField) {
                    ((JTextField) c).setText(out.getPath());
                    ((JTextField) c).postActionEvent();
                }
            }
        });
        InputsModel.getInstance().removePropertyChangeListener(model);
        // Exactly one change, carrying the chosen path.
        assertEquals("[" + out.getPath() + "]", chosen.toString());
        InputsModel.getInstance().setDifferentialFileName(wave.getPath());

        executeSigTest();

        File[] written = out.listFiles();
        // The run writes a single file into the chosen folder.
        assertEquals(1, written.length);
        // The file holds the samples as little-endian doubles. The text "0.25\n-0.5\n0.75\n" gives
        // three 8-byte values, read back in order and compared with no tolerance.
        java.nio.ByteBuffer data = java.nio.ByteBuffer.wrap(Files.readAllBytes(written[0].toPath()))
            .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        double[] samples = new double[3];
        data.asDoubleBuffer().get(samples);
        assertArrayEquals(new double[] {0.25, -0.5, 0.75}, samples, 0);
        // The registry text must hold the entry for the file that was written.
        assertTrue(registry().contains(DATA_FILE + written[0].getPath() + "\n"));
        // No error was reported on success.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void missingFileGivesError702AndStops() throws Exception {
        // A snapshot of the registry text, so the test can show that a failed run leaves it
        // unchanged.
        String before = registry();
        InputsModel.getInstance().setDifferentialFileName(new File(tmp.getRoot(), "none.csv").getPath());

        executeSigTest();

        // A missing input file gives exactly one error, 702; the run also requests a stop and
        // writes no registry entry.
        assertEquals("[702]", errors.toString());
        assertTrue(sequencer.isStopRequested());
        assertEquals(before, registry());
    }

    @Test
    public void exitSigTestCallsThroughTheLibrary() throws Exception {
        // an UnsatisfiedLinkError would come back as InvocationTargetException
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) ModuleFixture.find(
            SelectAreaPanel.getSelectAreaPanel(), "exitSigTestButton")).doClick());
    }

    @Test
    public void closingTheOverwriteQuestionImportsNothing() throws Exception {
        // the folder the dialog imports the label into, as its Windows path names it here
        File imported = new File("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress\\SigTest\\v1");
        // The folder makes the label "v1" already exist, so Import asks whether to overwrite it.
        // It is removed in finally even when an assertion fails.
        imported.mkdirs();
        try {
            // An existing install file, so the dialog reaches the label check.
            InputsModel.getInstance().setSigTestInstallFileName(tmp.newFile("SigTest.exe").getPath());
            // The label before the import, checked afterwards to show that nothing changed.
            InputsModel.getInstance().setSigTestUserLabel("v0");
            SigTestImportDialog dialog = new SigTestImportDialog();
            SwingUtilities.invokeAndWait(() -> ((JTextField) ModuleFixture.find(
                dialog.getContentPane(), "sigTestLabelTextField")).setText("v1"));
            // invokeLater rather than invokeAndWait: the click opens a modal question that would
            // block the caller. The test thread waits for that question in closeMessage instead.
            SwingUtilities.invokeLater(() -> ((AbstractButton) ModuleFixture.find(
                dialog.getContentPane(), "importButton")).doClick());
            // Closing the box gives neither yes nor no; the import must then not go ahead.
            assertTrue(ModuleFixture.closeMessage("Name already exists. \n Do you want to overwrite the existing name ?"));
            // Lets the click's handler finish before the label is read.
            ModuleFixture.flush();
            assertEquals("v0", InputsModel.getInstance().getSigTestUserLabel());
        } finally {
            imported.delete();
        }
    }

    private void select(final Object item) throws Exception {
        SwingUtilities.invokeAndWait(() -> spec.setSelectedItem(item));
    }

    /** The run behind the licence check, as processSequenceItems calls it. */
    private void executeSigTest() throws Exception {
        // The override collects error IDs in the list rather than letting them go to
        // processErrorID's own handling.
        PCISequencingState state = new PCISequencingState(sequencer) {
            protected void processErrorID(int id) {
                errors.add(id);
            }
        };
        // The method is not public, so reflection opens it. Anything it throws comes back wrapped
        // in InvocationTargetException and fails the test.
        Method run = PCISequencingState.class.getDeclaredMethod(PCISequencingState.EXECUTE_SIG_TEST);
        run.setAccessible(true);
        run.invoke(state);
    }

    private static String registry() throws Exception {
        String name = System.getenv("SIGTEST_REGISTRY");
        File file = new File(null == name ? "SigTestRegistry.txt" : name);
        // A missing file reads as "", so before-and-after comparisons work even before anything
        // has been written.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }
}
