/*
 * Exercises save and recall through the Measurements menu items and through the models' stream
 * methods. The @Before method deletes any earlier MyTest file, sets one recognizable setup, saves
 * it from the menu, checks that the file exists, then overwrites the saved values with others, so
 * a later recall shows in the models. set and click run their work on the event thread and flush
 * afterwards.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Save MyTest, Run MyTest and Recall Default over the module's
 * save/recall list.
 */
public class MyTestSaveRecallTest {

    /**
     * The file sits at a fixed path shared by every test, so it is deleted before each save.
     */
    private final File myTest = new File(PCIConstants.MYTEST_DIRECTORY, "MyTest.ini");

    @Before
    public void activate() throws Exception {
        ModuleFixture.activate();
        myTest.delete();
        set("Rev 1.0a - 2.5Gb/s", "Receiver", "DUT-7", "File", "Unit Interval");
        // The save captures the first setup; the setup that follows is what Run MyTest must
        // replace.
        click("Save MyTest");
        assertTrue(myTest.isFile());
        set("Gen2 - 5Gb/s", "Base: Transmitter", "other", "Live", null);
    }

    @Test
    public void runMyTestRecallsTheSavedSetup() throws Exception {
        click("Run MyTest");
        assertEquals("Rev 1.0a - 2.5Gb/s", PciMeasParamsModel.getInstance().getPciSpecification());
        assertEquals("Receiver", ModuleSettingsModel.getInstance().getTestMode());
        assertEquals("DUT-7", ModuleSettingsModel.getInstance().getDeviceId());
        // The description was set with a bare line feed, and the assertion expects a CR LF pair
        // after the round trip.
        assertEquals("line1\r\nline2", ModuleSettingsModel.getInstance().getDeviceDescription());
        assertEquals("File", InputsModel.getInstance().getSourceType());
        assertEquals("/tmp/w.csv", InputsModel.getInstance().getDifferentialFileName());
        assertTrue(SdaMeasurement.getInstance().getActiveAlgorithms().contains(
            SdaMeasurement.getInstance().getAlgorithmNamed("Unit Interval")));
    }

    @Test
    public void editedMyTestIsRefusedByItsChecksum() throws Exception {
        // ISO-8859-1 maps each byte to one char and back, so the rewrite changes only the DUT-7
        // bytes and keeps every other byte of the file.
        String text = new String(Files.readAllBytes(myTest.toPath()), "ISO-8859-1");
        Files.write(myTest.toPath(), text.replace("DUT-7", "DUT-8").getBytes("ISO-8859-1"));
        // The edited file is expected to be refused as a whole: device id and source type keep the
        // values set after saving.
        click("Run MyTest");
        assertEquals("other", ModuleSettingsModel.getInstance().getDeviceId());
        assertEquals("Live", InputsModel.getInstance().getSourceType());
    }

    @Test
    public void recallDefaultRestoresTheModelsDefaults() throws Exception {
        // loadDefaults runs on the event thread, as it would from a panel, and is flushed before
        // the models are read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PCIExpressModule.getInstance().loadDefaults();
            }
        });
        ModuleFixture.flush();
        assertEquals("Rev 1.1 - 2.5Gb/s", PciMeasParamsModel.getInstance().getPciSpecification());
        assertEquals("0", ModuleSettingsModel.getInstance().getDeviceId());
        assertEquals("Single Ended", ModuleSettingsModel.getInstance().getProbeType());
        assertEquals("Live", InputsModel.getInstance().getSourceType());
    }

    @Test
    public void streamedSetupIsRecalledModelAfterModel() throws Exception {
        final ModuleSettingsModel settings = ModuleSettingsModel.getInstance();
        final PciMeasParamsModel params = PciMeasParamsModel.getInstance();
        final ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Both models write into one buffer in order and read back from one reader in the same
        // order, so each recall must consume exactly its own lines for the next model to start in
        // the right place.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                settings.setTimeUnitInterval("Seconds");
                params.setRiseFallTransitionBitsOnly(false);
                settings.saveToStream(new DataOutputStream(saved));
                params.saveToStream(new DataOutputStream(saved));
                // The values are flipped between save and recall, so the assertions pass only if
                // the recall restored them.
                settings.setTimeUnitInterval("Unit Interval");
                params.setRiseFallTransitionBitsOnly(true);
                // toString decodes the buffer with the platform's default charset.
                BufferedReader reader = new BufferedReader(new StringReader(saved.toString()));
                settings.recallFromReader(reader);
                params.recallFromReader(reader);
            }
        });
        assertEquals("Seconds", settings.getTimeUnitInterval());
        assertFalse(params.isRiseFallTransitionBitsOnly());
    }

    /** Sets the models on the event thread, as the panels do; one measurement active. */
    private void set(final String spec, final String testPoint, final String id, final String source,
            final String measurement) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PciMeasParamsModel.getInstance().setPciSpecification(spec);
                ModuleSettingsModel.getInstance().setTestMode(testPoint);
                ModuleSettingsModel.getInstance().setDeviceId(id);
                ModuleSettingsModel.getInstance().setDeviceDescription("line1\nline2");
                InputsModel.getInstance().setSourceType(source);
                InputsModel.getInstance().setDifferentialFileName("/tmp/w.csv");
                // All algorithms are cleared first so only the named measurement is active; a null
                // measurement leaves none active.
                SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
                if (null != measurement) {
                    SdaMeasurement.getInstance().activateAlgorithm(measurement);
                }
            }
        });
        ModuleFixture.flush();
    }

    /** Clicks the item of the Measurements menu, as a user does. */
    private void click(final String item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The loader's first menu is taken to be Measurements; every item with matching
                // text is clicked, and getItem returns null for entries that are not items, such
                // as separators, which are skipped.
                JMenu menu = (JMenu) PCIExpressModuleLoader.getPCIExpressModuleLoader().getMenus().get(0);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem mi = menu.getItem(i);
                    if (null != mi && item.equals(mi.getText())) {
                        mi.doClick();
                    }
                }
            }
        });
        ModuleFixture.flush();
    }
}
