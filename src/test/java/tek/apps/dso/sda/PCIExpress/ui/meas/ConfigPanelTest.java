/*
 * Drives the Source and Meas Config tabs of the configure panel through real clicks, combo picks
 * and typed fields, then reads the singleton models to see what each handler stored. Every test
 * starts from the Rev 1.1, Add-In, Single Ended, Live setup that the @Before method builds. The
 * helpers come from SelectPanelTest: each runs its action on the event thread and then flushes the
 * fixture.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.button;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.click;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.edt;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.find;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.items;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.named;
import static tek.apps.dso.sda.PCIExpress.ui.meas.SelectPanelTest.pick;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsSummaryPanel;

/**
 * Measurements > Configure > Source and Meas Config through the panels' own handlers.
 */
public class ConfigPanelTest {

    private final ConfigBasePanel config = ConfigBasePanel.getConfigBasePanel();
    private final InputsModel inputs = InputsModel.getInstance();

    @Before
    public void rev11AddInLive() throws Exception {
        ModuleFixture.activate();
        SelectAreaPanel select = SelectAreaPanel.getSelectAreaPanel();
        pick(select, "specificationComboBox", "Rev 1.1 - 2.5Gb/s");
        pick(select, "TestPointComboBox", "Add-In");
        pick(select, "ProbeTypeComboBox", "Differential");
        // Differential is picked before Single Ended, so the last pick is a change from a known
        // value whatever probe type an earlier test left behind.
        pick(select, "ProbeTypeComboBox", "Single Ended");
        click(config, "ivjLiveButton");
    }

    @Test
    public void liveRefTogglesAndChannelCombos() throws Exception {
        assertEquals("Live", inputs.getSourceType());
        click(config, "RefButton");
        assertEquals("Ref", inputs.getSourceType());
        // The switch to Ref also rewrites the single-ended channel pair, so the model holds a Ref
        // pair before any combo is touched.
        assertEquals("Ref1, Ref2", inputs.getSEDPlusDMinusChannelsSourceString());
        assertEquals(12, items(config, "DPlusCombo").size());
        pick(config, "DPlusCombo", "Ref3, Ref4");
        assertEquals("Ref3, Ref4", inputs.getSEDPlusDMinusChannelsSourceString());
        click(config, "ivjLiveButton");
        // Going back to Live puts a channel pair in the model rather than keeping the Ref3, Ref4
        // choice.
        assertEquals("Ch1, Ch3", inputs.getSEDPlusDMinusChannelsSourceString());
        // Differential is picked first so that the config panel shows the differential source
        // controls that hold DiffCombo.
        pick(SelectAreaPanel.getSelectAreaPanel(), "ProbeTypeComboBox", "Differential");
        pick(config, "DiffCombo", "Ref2");
        assertEquals("Ref2", inputs.getDifferentialChannelSource());
    }

    @Test
    public void aNewPanelKeepsTheModelsDifferentialChannel() throws Exception {
        inputs.setDifferentialChannelSource("Ch3");
        // A one-element array lets the lambda on the event thread hand the new panel back, since a
        // lambda cannot assign a local variable.
        final ConfigBasePanel[] made = new ConfigBasePanel[1];
        edt(() -> made[0] = new ConfigBasePanel());
        // The new panel is detached from the shared inputs model so this throwaway panel does not
        // react to model changes in later tests.
        inputs.removePropertyChangeListener(made[0]);
        assertEquals("Ch3", inputs.getDifferentialChannelSource());
        // The combo must show the model's value when the panel is built, not a default of its own.
        assertEquals("Ch3", ((JComboBox<?>) named(made[0], "DiffCombo")).getSelectedItem());
    }

    @Test
    public void fileSourceRoutesChosenFilesIntoInputsModel() throws Exception {
        click(config, "FileButton");
        assertEquals("File", inputs.getSourceType());
        // Only checks that a file selection panel exists inside the single-ended source panel once
        // File is chosen; named fails the test otherwise.
        named((Container) named(config, "SESourcePanel"), "FileSelectionPanel");
        choose("SeDplusChooser", "/data/dplus.csv");
        choose("SEDMinusChooser", "/data/dminus.csv");
        assertEquals("/data/dplus.csv", inputs.getDPlusFileName());
        assertEquals("/data/dminus.csv", inputs.getDMinusFileName());
        // a recalled name is shown in the chooser
        inputs.setDPlusFileName("/data/recalled.csv");
        // The model was set off the event thread, so the flush comes before the chooser's field is
        // read.
        ModuleFixture.flush();
        assertEquals("/data/recalled.csv", field("SeDplusChooser").getText());
        pick(SelectAreaPanel.getSelectAreaPanel(), "ProbeTypeComboBox", "Differential");
        choose("DiffDplusChooser", "/data/diff.csv");
        assertEquals("/data/diff.csv", inputs.getDifferentialFileName());
    }

    @Test
    public void refClockTypeShowsTheTestPointsClockRecovery() throws Exception {
        // The measurement config panel is the first GeneralConfigPanel found depth-first inside
        // the configure panel.
        Container meas = (Container) find(config, k -> k instanceof GeneralConfigPanel);
        // button matches on contained text, so any button whose label includes "Clean" is pressed.
        edt(() -> button(meas, "Clean").doClick());
        assertEquals(1, PciMeasParamsModel.getInstance().getRefClkType());
        assertTrue(shows(meas, "1st Order PLL"));
        assertNull(find(meas, k -> k instanceof JCheckBox));
        edt(() -> button(meas, "SSC").doClick());
        assertEquals(0, PciMeasParamsModel.getInstance().getRefClkType());
        assertTrue(shows(meas, "Minimum Deviation"));
        assertTrue(shows(meas, "3500 UI"));
    }

    @Test
    public void enableScanSetsScanStateAndWorstCaseButtons() throws Exception {
        Container meas = (Container) find(config, k -> k instanceof GeneralConfigPanel);
        // Scan is toggled starting from the SSC reference clock type.
        edt(() -> button(meas, "SSC").doClick());
        boolean before = PciMeasParamsModel.getInstance().isScanState();
        // Two clicks expect the flipped state and then the original one, so the test leaves the
        // scan state as it found it; e.g. before false gives expectations true, then false.
        for (boolean expected : new boolean[] {!before, before}) {
            edt(() -> button(meas, "Enable Scan").doClick());
            assertEquals(expected, PciMeasParamsModel.getInstance().isScanState());
            assertEquals(expected, ResultsSummaryPanel.getResultsSummaryPanel().getWorstCaseButton().isEnabled());
        }
    }

    /**
     * True when a text field at any depth under c has exactly this text.
     */
    private static boolean shows(Container c, String text) {
        return null != find(c, k -> k instanceof JTextField && text.equals(((JTextField) k).getText()));
    }

    /**
     * The first text field found depth-first inside the named chooser is used as that chooser's
     * path field by both choose and the recall check.
     */
    private JTextField field(String chooser) {
        return (JTextField) find((Container) named(config, chooser), k -> k instanceof JTextField);
    }

    /** The user's choice in a file chooser: typed into its field and confirmed. */
    private void choose(String chooser, String path) throws Exception {
        final JTextField f = field(chooser);
        // Posting the action event after setText makes the field hand the path on, as pressing
        // Enter would.
        edt(() -> { f.setText(path); f.postActionEvent(); });
    }
}
