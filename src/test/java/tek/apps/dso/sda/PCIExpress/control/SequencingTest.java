/*
 * Drives the module's measurement run and checks its results. setUp writes the samples to a text
 * file and points the differential File source at it. It then picks the standard and test point
 * through the Select panel's combo boxes, leaves only the named measurements active and clears old
 * results. run() calls the Sequencing state's processItem directly, so the measurements run
 * without passing the licence check that the user's Run goes through. cell() finds a table row by
 * its leading columns and returns one of its cells, and summary() reads the PCI Summary Table
 * through it. The last test shows that the user's Run ends at the licence message.
 */
package tek.apps.dso.sda.PCIExpress.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsSummaryPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Run: the user's Run stops at the licence check; behind it, the active measurements
 * measure the File source's waveform and the summary judges them against the limits.
 */
public class SequencingTest {

    /**
     * Rev 1.1 Driver, source File holding the samples, only the named measurements
     * active, results cleared.
     */
    public static void setUp(double[] samples, final String... measurements) throws Exception {
        // The module must be active first: the Select panel and its named combo boxes are only
        // there once it has loaded. Later calls only flush the event thread.
        ModuleFixture.activate();
        // The file is deleted when the JVM exits. It holds one sample per line, the form the File
        // source is given in every test here.
        File wave = File.createTempFile("wave", ".txt");
        wave.deleteOnExit();
        PrintWriter out = new PrintWriter(wave);
        for (double v : samples) {
            out.println(v);
        }
        // The writer is closed before the path reaches InputsModel, so the samples are on disk
        // when the run reads them.
        out.close();
        // The model setters run on the test thread. Only the steps that touch Swing components and
        // the measurement set go through the event thread below.
        InputsModel.getInstance().setSourceType("File");
        InputsModel.getInstance().setSingleEnded(false);
        InputsModel.getInstance().setDifferentialFileName(wave.getPath());
        // invokeAndWait blocks until the selections and activations have run, so the state is set
        // before setUp returns.
        SwingUtilities.invokeAndWait(() -> {
            SelectAreaPanel select = SelectAreaPanel.getSelectAreaPanel();
            ((JComboBox) ModuleFixture.find(select, "specificationComboBox")).setSelectedItem("Rev 1.1 - 2.5Gb/s");
            ((JComboBox) ModuleFixture.find(select, "TestPointComboBox")).setSelectedItem("Driver");
            // Everything is deactivated first, so exactly the named measurements end up active;
            // with no names given, none are active.
            SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
            for (String name : measurements) {
                SdaMeasurement.getInstance().activateAlgorithm(name);
            }
            // Clears the results of any earlier test, so the summary only reflects this run.
            SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        });
        // Lets events queued by the selections above finish before the test goes on.
        ModuleFixture.flush();
    }

    /** Measures one acquisition behind the licence check, as the program's Sequencing state. */
    public static void run() throws Exception {
        ((PCISequencingState) SDAApp.getApplication().getSdaSequencer().getStates().get("Sequencing"))
            .processItem("Acquisition");
        // processItem("Acquisition") measures one acquisition. The flush afterwards lets the
        // summary updates queued on the event thread land before the test reads the table.
        ModuleFixture.flush();
    }

    /** @return the trimmed cell of the row whose first cells are the given names, in the named table */
    public static String cell(Component panel, String table, int column, String... names) {
        // A name that matches no component makes find return null, and getModel then throws
        // NullPointerException.
        TableModel m = ((JTable) ModuleFixture.find((java.awt.Container) panel, table)).getModel();
        // The labelled loop lets a mismatch in any of the name columns skip straight to the next
        // row.
        rows:
        for (int r = 0; r < m.getRowCount(); r++) {
            for (int c = 0; c < names.length; c++) {
                // String.valueOf turns a null cell into "null" rather than throwing, and trim
                // removes cell padding. For example, names "Eye H: All Bits","Min" match a row
                // whose columns 0 and 1 hold those texts.
                if (!names[c].equals(String.valueOf(m.getValueAt(r, c)).trim())) {
                    continue rows;
                }
            }
            // The first matching row wins; any later duplicate is never read.
            return String.valueOf(m.getValueAt(r, column)).trim();
        }
        // No matching row fails the test and names the row and table it looked for.
        throw new AssertionError("no row " + String.join("/", names) + " in " + table);
    }

    /**
     * As the assertions use them, column 2 is the measured value, column 3 the lower limit, column
     * 4 the upper limit and column 5 PASS or FAIL.
     */
    private static String summary(int column, String meas, String stat) {
        return cell(ResultsSummaryPanel.getResultsSummaryPanel(), "PCI Summary Table", column, meas, stat);
    }

    @Test
    public void runBehindTheCheckMeasuresTheFileAndJudgesItAgainstTheTestPointLimits() throws Exception {
        // With samples 0.5, -0.5, 0.25, -0.25, the eye height minimum is -500 mV, below the 800 mV
        // lower limit, so it fails. The peak maximum is 500 mV, under the 1.2 V upper limit, so it
        // passes.
        setUp(new double[] {0.5, -0.5, 0.25, -0.25}, "Eye Height", "Differential Peak Voltage");
        run();
        // Rev 1.1 Driver: Eye Height Min >= 0.8 V, Differential Peak Voltage Max <= 1.2 V
        assertEquals("-500.00mV", summary(2, "Eye H: All Bits", "Min"));
        assertEquals("800.00mV", summary(3, "Eye H: All Bits", "Min"));
        assertEquals("FAIL", summary(5, "Eye H: All Bits", "Min"));
        assertEquals("500.00mV", summary(2, "Diff Peak Voltage", "Max"));
        assertEquals("1.2000V", summary(4, "Diff Peak Voltage", "Max"));
        assertEquals("PASS", summary(5, "Diff Peak Voltage", "Max"));
    }

    @Test
    public void jitterAtABerTheCoreDidNotTakeIsNotMeasured() throws Exception {
        // Eye Height is measured alongside the two BER jitter measurements, so a failure in those
        // must leave the others running.
        setUp(new double[] {0.5, -0.5}, "Jitter @ 6 BER", "Jitter @ 12 BER", "Eye Height");
        run();
        // no MATLAB here: setting the BER fails, as with a missing core function
        assertTrue(SdaMeasurement.getInstance().getAlgorithmNamed("Jitter @ 6 BER").isReset());
        assertTrue(SdaMeasurement.getInstance().getAlgorithmNamed("Jitter @ 12 BER").isReset());
        // The two jitter measurements stay reset while Eye Height holds a result.
        assertFalse(SdaMeasurement.getInstance().getAlgorithmNamed("Eye Height").isReset());
    }

    @Test
    public void usersRunStopsAtTheLicenceCheckWithItsMessage() throws Exception {
        setUp(new double[] {0.5, -0.5}, "Eye Height");
        SdaSequencer sequencer = SDAApp.getApplication().getSdaSequencer();
        final List<Object> states = new ArrayList<Object>();
        // Records each state the sequencer moves to, in order.
        java.beans.PropertyChangeListener l = e -> states.add(e.getNewValue());
        sequencer.addPropertyChangeListener(l);
        // startSequencing is the path of the user's Run button, which runs on the sequencer's own
        // thread.
        sequencer.startSequencing();
        JOptionPane message = null;
        // Polls up to 100 times at 100 ms, about 10 s, until a message has been seen and the
        // sequencer is back in Ready.
        for (int i = 0; i < 100 && (null == message || !"Ready".equals(sequencer.getActiveStateName())); i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    message = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Each message dialog is closed as it is found, so the sequencer can go on to
                    // Ready.
                    w.dispose();
                }
            }
        }
        // The listener is removed so that later tests' state changes are not added to this list.
        sequencer.removePropertyChangeListener(l);
        assertNotNull(message);
        assertEquals("PCIExpress is not enabled.", message.getMessage());
        // Exactly Sequencing then Ready: the licence check sends the run straight back without a
        // measuring state.
        assertEquals("[Sequencing, Ready]", states.toString());
        // The composite algorithm is still reset, so nothing was measured.
        assertTrue(CompositeAlgorithm.getInstance().isReset());
    }
}
