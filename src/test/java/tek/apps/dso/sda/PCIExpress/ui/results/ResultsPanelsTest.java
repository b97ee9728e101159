/*
 * Runs the simulated sequencer on a fixed waveform and checks the formatted cells of the Results
 * Summary, Details and Worst Case Eye tables. It also checks the CSV export and the clearing of
 * results, and that the time units switch converts values. The helpers `summary` and `details`
 * read a cell by column index and row labels through `SequencingTest.cell`. `showDetailsOf` picks
 * which measurement the details table shows. Each test calls `setUp` and then `run`. Swing changes
 * go through the event thread, and `ModuleFixture.flush` runs before any cell read that depends on
 * them.
 */
package tek.apps.dso.sda.PCIExpress.ui.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tek.apps.dso.sda.PCIExpress.control.SequencingTest.cell;
import static tek.apps.dso.sda.PCIExpress.control.SequencingTest.run;
import static tek.apps.dso.sda.PCIExpress.control.SequencingTest.setUp;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.SDAApp;
import tek.swing.support.TekLabelledComboBox;

/**
 * Results Summary, Details and Worst Case Eye after a run behind the licence check
 * (Rev 1.1 Driver, see SequencingTest.setUp), CSV export, Clear and the time units.
 */
public class ResultsPanelsTest {

    /**
     * Seven samples whose smallest value is -0.5, which the tests read back as -500.00mV. One run
     * therefore gives a population of 7.
     */
    private static final double[] WAVE = {0.3, -0.2, 0.5, -0.5, 0.1, -0.1, 0.2};

    /**
     * Columns match the summary CSV header: 2 is the value, 3 the lower limit, 4 the upper limit
     * and 5 the status.
     */
    private static String summary(int column, String meas, String stat) {
        return cell(ResultsSummaryPanel.getResultsSummaryPanel(), "PCI Summary Table", column, meas, stat);
    }

    /**
     * Columns match the details CSV: 1 is this acquisition, 2 all acquisitions, 3 the lower limit,
     * 4 the upper limit and 5 the status.
     */
    private static String details(int column, String stat) {
        return cell(ResultsDetailPanel.getResultsDetailPanel(), "PCI Detail Table", column, stat);
    }

    private static void showDetailsOf(final String measurement) throws Exception {
        // Uses invokeAndWait so the combo's selection, and the listeners it fires, finish on the
        // event thread before the next cell is read.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) ModuleFixture.find(
            ResultsDetailPanel.getResultsDetailPanel(), "PCEMeasResultSelectionCombo")).setSelectedItem(measurement));
    }

    @Test
    public void detailsShowThisAndAllAcquisitionsWithLimitsAndStatus() throws Exception {
        setUp(WAVE, "Differential Peak Voltage", "Eye Height");
        run();
        // A second run makes the all-acquisitions column accumulate: 7 samples per run gives
        // population 7 for this acquisition and 14 in all.
        run();
        showDetailsOf("Eye Height");
        assertEquals("-500.00mV", details(1, "Min"));
        assertEquals("-500.00mV", details(2, "Min"));
        assertEquals("800.00mV", details(3, "Min"));
        // -500 mV is below the 800 mV lower limit, so the status is FAIL.
        assertEquals("FAIL", details(5, "Min"));
        assertEquals("7", details(1, "Population"));
        assertEquals("14", details(2, "Population"));
        showDetailsOf("Differential Peak Voltage");
        // Column 4 is the upper limit, not a measured value.
        assertEquals("1.2000V", details(4, "Max"));
        assertEquals("PASS", details(5, "Max"));
    }

    @Test
    public void worstCaseEyeShowsTheEyeAlgorithmsWorstCasesAndClearEmptiesIt() throws Exception {
        setUp(WAVE, "Eye Height");
        run();
        EyeResultsPanel eye = EyeResultsPanel.getEyeResultsPanel();
        assertEquals("-500.00mV", cell(eye, "SATAEyeWorstResultsTable", 1, "Min 1"));
        assertEquals("3.0000UI", cell(eye, "SATAEyeWorstResultsTable", 2, "Min 1"));
        assertEquals("-200.00mV", cell(eye, "SATAEyeWorstResultsTable", 1, "Min 2"));
        assertEquals("100.00mV", cell(eye, "SATAEyeWorstResultsTable", 1, "Min 4"));
        // Clearing must empty the worst-case table. flush lets the queued UI update land before
        // the cell is read.
        SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        ModuleFixture.flush();
        assertEquals("", cell(eye, "SATAEyeWorstResultsTable", 1, "Min 1"));
    }

    @Test
    public void csvExportWritesSummaryAndDetailsToTheDataFolder() throws Exception {
        setUp(WAVE, "Eye Height");
        run();
        File data = new File(PCIConstants.PCI_DATA_FOLDER); // shipped with the installed module
        // export deletes the file first when not replacing, so no replace prompt is expected.
        data.mkdirs();
        String summary = export(ResultsSummaryPanel.getResultsSummaryPanel(), "SummaryCSVButton",
            new File(data, "PCIExpress.csv"), false);
        assertTrue(summary, summary.contains("\"Measurement\",\"Statistic\",\"Value\",\"Lower Lim\",\"Upper Lim\",\"Status\","));
        // The panel writes fields with a leading space, and Eye Height has no upper limit, so that
        // field is empty.
        assertTrue(summary, summary.contains("\" Eye H: All Bits\",\" Min\",\"-500.00mV\",\" 800.00mV\",,\"FAIL\","));
        String details = export(ResultsDetailPanel.getResultsDetailPanel(), "DetailsCSVButton",
            new File(data, "PCIExpressMeasDetails.csv"), false);
        assertTrue(details, details.startsWith("Eye Height,"));
        assertTrue(details, details.contains("\" Min\",\"-500.00mV\",\"-500.00mV\",\" 800.00mV\",,\" FAIL\","));
    }

    @Test
    public void csvExportReplacesTheFileTheUserAgreesToReplace() throws Exception {
        setUp(WAVE, "Eye Height");
        run();
        File file = new File(PCIConstants.PCI_DATA_FOLDER, "PCIExpress.csv");
        file.getParentFile().mkdirs();
        // A file already in place makes the export ask before replacing it.
        Files.write(file.toPath(), "earlier export\n".getBytes());
        String summary = export(ResultsSummaryPanel.getResultsSummaryPanel(), "SummaryCSVButton", file, true);
        // Only the new export begins with the module name, so this proves the earlier contents
        // were overwritten.
        assertTrue(summary, summary.startsWith("PCIExpress,"));
    }

    /**
     * Presses the panel's export button, accepts the file the chooser proposes (replacing it, or
     * deleted first), returns what was written.
     */
    private static String export(java.awt.Container panel, String button, File expected, boolean replace)
            throws Exception {
        if (!replace) {
            // With the file gone, the chooser's approval must not raise a replace question.
            expected.delete();
        }
        final AbstractButton b = (AbstractButton) ModuleFixture.find(panel, button);
        // invokeLater rather than invokeAndWait, because the click opens a modal chooser that
        // would block this thread until it closed.
        SwingUtilities.invokeLater(() -> b.doClick());
        JFileChooser chooser = ModuleFixture.fileChooser();
        // The chooser must propose exactly the expected file in the data folder.
        assertEquals(expected.getAbsoluteFile(), chooser.getSelectedFile().getAbsoluteFile());
        final JFileChooser approve = chooser;
        SwingUtilities.invokeLater(() -> approve.approveSelection());
        if (replace) {
            // The replace question must appear with this exact text, and it is answered Yes.
            assertTrue(ModuleFixture.answer("Do you want to replace file " + expected.getName() + "?",
                JOptionPane.YES_OPTION));
        }
        ModuleFixture.flush();
        // Reads what was written, using the platform's default charset.
        return new String(Files.readAllBytes(expected.toPath()));
    }

    @Test
    public void valueOutsideUpperLimitFails() throws Exception {
        // Samples of ±1.5 V lie beyond the 1.2000V upper limit that the details test reads.
        setUp(new double[] {1.5, -1.5}, "Differential Peak Voltage");
        run();
        assertEquals("FAIL", summary(5, "Diff Peak Voltage", "Max"));
    }

    @Test
    public void clearedResultsShowTheZeroPopulationPlaceholders() throws Exception {
        setUp(WAVE, "Eye Height");
        run();
        showDetailsOf("Eye Height");
        SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        ModuleFixture.flush();
        // After a reset, the value and the status are blank, but the lower limit of 800.00mV stays
        // shown.
        assertEquals("", summary(2, "Eye H: All Bits", "Min"));
        assertEquals("800.00mV", summary(3, "Eye H: All Bits", "Min"));
        assertEquals("", summary(5, "Eye H: All Bits", "Min"));
        assertEquals("", details(2, "Min"));
        // The details table shows an empty all-acquisitions value with population 0.
        assertEquals("0", details(2, "Population"));
    }

    @Test
    public void timeUnitsSwitchConvertsSecondsAndUnitIntervals() throws Exception {
        setUp(WAVE, "Eye Width");
        final JComboBox units = ((TekLabelledComboBox) ModuleFixture.find(
            ResultsSummaryPanel.getResultsSummaryPanel(), "PCI Summary Units Combo")).getComboBox();
        try {
            // Rev 1.1 Driver: Eye Width Min >= 300 ps, one unit interval being 400 ps
            SwingUtilities.invokeAndWait(() -> units.setSelectedItem("Unit Interval"));
            ModuleFixture.flush();
            // 300 ps / 400 ps = 0.75 UI, shown as 750.00mUI.
            assertEquals("750.00mUI", summary(3, "Eye Width", "Min"));
            SwingUtilities.invokeAndWait(() -> units.setSelectedItem("Seconds"));
            ModuleFixture.flush();
            assertEquals("300.00ps", summary(3, "Eye Width", "Min"));
        } finally {
            // Restores Unit Interval even if an assertion failed, because the summary panel comes
            // from a static getter and its state outlives this test.
            SwingUtilities.invokeAndWait(() -> units.setSelectedItem("Unit Interval"));
        }
    }
}
