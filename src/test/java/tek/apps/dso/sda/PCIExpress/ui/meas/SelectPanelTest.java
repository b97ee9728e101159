/*
 * Drives each control of the select panel through its own handlers and checks the models, limits,
 * menus and config panel they change, from a Rev 1.1, Add-In, Single Ended start. The static
 * helpers at the end are shared with ConfigPanelTest. They find components by name, predicate or
 * button text, run actions on the event thread and then flush, read combo items and active
 * algorithm names, and wait for a window to show.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.LimitsData;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.PCIExpress.model.TestPointManager;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.TekInputDialog;
import tek.util.swing.KeyboardPopup;

/**
 * Measurements > Select: each control through the panel's own handlers.
 */
public class SelectPanelTest {

    private final SelectAreaPanel panel = SelectAreaPanel.getSelectAreaPanel();

    @Before
    public void rev11AddInSingleEnded() throws Exception {
        ModuleFixture.activate();
        pick(panel, "specificationComboBox", "Rev 1.1 - 2.5Gb/s");
        pick(panel, "TestPointComboBox", "Add-In");
        pick(panel, "ProbeTypeComboBox", "Single Ended");
    }

    @Test
    public void standardChangeSetsSpecAndRefillsTestPoints() throws Exception {
        pick(panel, "specificationComboBox", "Gen2 - 5Gb/s");
        assertEquals("Gen2 - 5Gb/s", PciMeasParamsModel.getInstance().getPciSpecification());
        Vector<?> gen2 = TestPointManager.getInstance().getTestpointNameVector("Gen2 - 5Gb/s");
        // items builds a new list, so removing from it leaves the combo untouched.
        List<Object> items = items(panel, "TestPointComboBox");
        // Removing the last item both checks that it is Reference Clock and leaves only the test
        // points the manager lists for Gen2.
        assertEquals("Reference Clock", items.remove(items.size() - 1));
        // Compared as sorted sets, so order and duplicates do not matter.
        assertEquals(new TreeSet<Object>(gen2), new TreeSet<Object>(items));
        // Add-In is no Gen2 test point: the first of the list is taken
        assertEquals(items.get(0), ModuleSettingsModel.getInstance().getTestMode());
        pick(panel, "specificationComboBox", "Rev 1.0a - 2.5Gb/s");
        // Switching to Rev 1.0a refills the list with that standard's own points.
        assertTrue(items(panel, "TestPointComboBox").contains("Connector"));
    }

    @Test
    public void useSigTestSwitchesConfigureMenuAndPanel() throws Exception {
        pick(panel, "specificationComboBox", "Use SigTest");
        assertEquals("Use SigTest", PciMeasParamsModel.getInstance().getPciSpecification());
        // With SigTest, the Configure menu offers SigTest Version in place of Meas Config, and the
        // driver measurement panel is gone from the select panel.
        assertEquals("[Source, SigTest Version]", configureItems());
        Container explanation = (Container) named(panel, "ExplanationPanel");
        assertNull(ModuleFixture.find(panel, "DriverSEPanel"));
        JEditorPane page = (JEditorPane) find(explanation, k -> k instanceof JEditorPane);
        assertTrue(page.getPage().toString().endsWith("SigtestInstructionsVga.html"));
        pick(panel, "specificationComboBox", "Rev 1.1 - 2.5Gb/s");
        assertEquals("[Source, Meas Config]", configureItems());
        named(panel, "DriverSEPanel");
    }

    @Test
    public void testPointSetsTestModeAndReloadsLimits() throws Exception {
        pick(panel, "TestPointComboBox", "Receiver");
        assertEquals("Receiver", ModuleSettingsModel.getInstance().getTestMode());
        // Picking Receiver loads receiver limits and not transmitter limits.
        assertTrue(LimitsData.getLimitsData().isLimitsRecordForMeas("RxEye Width"));
        assertFalse(LimitsData.getLimitsData().isLimitsRecordForMeas("TxEye Width"));
    }

    @Test
    public void probeTypeSetsModelAndSourceTab() throws Exception {
        ConfigBasePanel config = ConfigBasePanel.getConfigBasePanel();
        pick(panel, "ProbeTypeComboBox", "Differential");
        assertEquals("Differential", ModuleSettingsModel.getInstance().getProbeType());
        // named asserts that the differential source panel is present; the single-ended one must
        // be gone and the AC CM button disabled.
        named(config, "DiffSourcePanel");
        assertNull(ModuleFixture.find(config, "SESourcePanel"));
        assertFalse(named(panel, "DriverSEACCMButton").isEnabled());
        pick(panel, "ProbeTypeComboBox", "Single Ended");
        named(config, "SESourcePanel");
        assertNull(ModuleFixture.find(config, "DiffSourcePanel"));
    }

    @Test
    public void toggleButtonsActivateAndDeactivateAlgorithms() throws Exception {
        SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
        // With a single-ended probe, the rise time button activates both the D+ and D- variants.
        click(panel, "DriverSEUIButton");
        click(panel, "DriverSERiseTimeButton");
        assertEquals("[Rise Time D+, Rise Time D-, Unit Interval]", active().toString());
        // A second click on UI deactivates only that algorithm.
        click(panel, "DriverSEUIButton");
        assertEquals("[Rise Time D+, Rise Time D-]", active().toString());
    }

    @Test
    public void jitterAtBerKeepsItsAlgorithmsOnATestPointChange() throws Exception {
        SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
        // One button activates four algorithms, and they stay active when the test point changes.
        click(panel, "seJitterAtBerButton");
        pick(panel, "TestPointComboBox", "System");
        assertEquals("[Deterministic Jitter, Eye Opening, Jitter @ BER, Total Jitter]", active().toString());
    }

    @Test
    public void selectRequiredActivatesExactlyTheMeasurementsWithLimits() throws Exception {
        // De-Emphasis is made active first and is missing from the result below, so the button
        // replaces the selection with the Add-In measurements that have limits.
        click(panel, "DriverSEDeEmphasisButton");
        click(panel, "selectAllButton");
        assertEquals("[Deterministic Jitter, Eye Height, Eye Height Non-Transition Bits, "
            + "Eye Height Transition Bits, Eye Opening, Eye Width, Jitter @ BER, TIE Jitter, "
            + "Total Jitter, Unit Interval]", active().toString());
        // Driver has De-Emphasis, rise time and AC CM limits; a differential probe has no AC CM
        pick(panel, "TestPointComboBox", "Driver");
        pick(panel, "ProbeTypeComboBox", "Differential");
        click(panel, "selectAllButton");
        assertTrue(active().containsAll(Arrays.asList("De-Emphasis", "Rise Time", "Fall Time")));
        assertFalse(active().contains("AC CM RMS Voltage"));
        assertFalse(active().contains("Rise Time D+"));
    }

    @Test
    public void deviceIdFromFieldAndKeyboard() throws Exception {
        final JTextField field = (JTextField) named(panel, "DeviceIDField");
        // Posting the action event after setText is what commits the typed id.
        edt(() -> { field.setText("DUT-1"); field.postActionEvent(); });
        assertEquals("DUT-1", ModuleSettingsModel.getInstance().getDeviceId());
        // The empty string is checked as well: it must be stored and shown, not ignored.
        for (String typed : new String[] {"DUT-2", ""}) {
            click(panel, "DeviceIDKeyboardButton");
            // showing waits for the popup to appear before its OK button is pressed.
            final KeyboardPopup keyboard = showing(KeyboardPopup.class);
            edt(() -> { keyboard.setText(typed); button(keyboard, "OK").doClick(); });
            ModuleFixture.flush();
            assertEquals(typed, ModuleSettingsModel.getInstance().getDeviceId());
            assertEquals(typed, field.getText());
        }
    }

    @Test
    public void editDescriptionOkSetsItCancelKeepsIt() throws Exception {
        // OK and then Cancel on the same edit button; the final description shows that Cancel left
        // OK's text in place.
        for (String button : new String[] {"OK", "Cancel"}) {
            final AbstractButton edit = (AbstractButton) named(panel, "DeviceDescButton");
            // The click is queued, not waited on, so the test thread is free to find the dialog it
            // opens and press its button.
            SwingUtilities.invokeLater(() -> edit.doClick());
            final TekInputDialog dialog = showing(TekInputDialog.class);
            edt(() -> { dialog.setTextAreaText(button + " text"); button(dialog, button).doClick(); });
            ModuleFixture.flush();
        }
        assertEquals("OK text", ModuleSettingsModel.getInstance().getDeviceDescription());
    }

    // ---- helpers, shared with ConfigPanelTest ----

    static void edt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread; an exception thrown by r comes back wrapped
        // in an InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
        ModuleFixture.flush();
    }

    static Component named(Container c, String name) {
        // The component's name is the assertion message, so a missing component fails the test
        // with its name; several tests call this only as an existence check.
        Component found = ModuleFixture.find(c, name);
        assertNotNull(name, found);
        return found;
    }

    static void pick(Container c, String combo, Object item) throws Exception {
        final JComboBox<?> box = (JComboBox<?>) named(c, combo);
        // setSelectedItem goes through the combo's own listeners, as a user's pick would.
        edt(() -> box.setSelectedItem(item));
    }

    static void click(Container c, String name) throws Exception {
        final AbstractButton b = (AbstractButton) named(c, name);
        edt(() -> b.doClick());
    }

    static List<Object> items(Container c, String combo) {
        JComboBox<?> box = (JComboBox<?>) named(c, combo);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    /**
     * The TreeSet sorts the names and drops duplicates, so toString lists them alphabetically,
     * e.g. "[Rise Time D+, Rise Time D-, Unit Interval]".
     */
    static TreeSet<String> active() {
        TreeSet<String> names = new TreeSet<String>();
        for (Object a : SdaMeasurement.getInstance().getActiveAlgorithms()) {
            names.add(((SdaAlgorithm) a).getName());
        }
        return names;
    }

    static Component find(Container c, Predicate<Component> test) {
        for (Component k : c.getComponents()) {
            // A child is tested before its own children, and a matching container is returned
            // without searching inside it; the first match in component order wins, and null means
            // none.
            Component found = test.test(k) ? k : k instanceof Container ? find((Container) k, test) : null;
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        // String.valueOf turns a null label into "null" instead of failing on it.
        AbstractButton b = (AbstractButton) find(c, k -> k instanceof AbstractButton
            && String.valueOf(((AbstractButton) k).getText()).contains(text));
        assertNotNull(text, b);
        return b;
    }

    static <T extends Window> T showing(Class<T> type) throws Exception {
        // Polls the open windows 100 times, 50 ms apart (about five seconds), and returns the
        // first showing window of the type.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String configureItems() {
        // Walks from the menu bar to the Configure submenu under Measurements, both found by
        // contained text, and lists its item texts, e.g. "[Source, Meas Config]".
        JMenuBar bar = SDAMasterPanel.getSDAMasterPanel().getMenuBar();
        JMenu meas = (JMenu) button(bar, "Measurements");
        JMenu configure = (JMenu) button(meas.getPopupMenu(), "Configure");
        List<String> texts = new ArrayList<String>();
        for (Component item : configure.getMenuComponents()) {
            texts.add(((AbstractButton) item).getText());
        }
        return texts.toString();
    }
}
