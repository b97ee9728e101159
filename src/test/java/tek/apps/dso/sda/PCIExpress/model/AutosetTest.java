/*
 * Covers the Autoset button on the Select panel. Before each test, the record length and the time
 * per point are saved, Rev 1.1 is selected and a differential probe and input are set; afterwards
 * the horizontal settings and a Live source are restored. With a Live source, autoset sets the
 * vertical scale and the horizontal record. With a File source, the reference levels come from the
 * waveform, read here by running the Ref Levels algorithm directly. The last test builds a
 * ScopeSettingsLoader through reflection with the scope.id property set, to check which settings
 * table it loads.
 */
package tek.apps.dso.sda.PCIExpress.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tek.apps.dso.proxies.HorizontalSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Select > Autoset: scope settings on a Live source; reference levels from a File source's waveform.
 */
public class AutosetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fetched when the test object is built; JUnit builds a new object for each test.
     */
    private final HorizontalSystemInterface horizontal = ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy();
    private int oldLength;
    private double oldResolution;

    @Before
    public void differentialSource() throws Exception {
        ModuleFixture.activate();
        oldLength = horizontal.getAcqLength();
        // Time per point is duration divided by length, the form setRecordLengthAndResolution
        // takes back in restore.
        oldResolution = horizontal.getAcqDuration() / oldLength;
        SwingUtilities.invokeAndWait(() -> ((javax.swing.JComboBox) ModuleFixture.find(
            SelectAreaPanel.getSelectAreaPanel(), "specificationComboBox")).setSelectedItem("Rev 1.1 - 2.5Gb/s"));
        ModuleSettingsModel.getInstance().setProbeType("Differential");
        InputsModel.getInstance().setSingleEnded(false);
    }

    @After
    public void restore() {
        horizontal.setRecordLengthAndResolution(oldLength, oldResolution);
        InputsModel.getInstance().setSourceType("Live");
    }

    @Test
    public void liveAutosetAppliesTheScopeSettings() throws Exception {
        ModuleSettingsModel.getInstance().setTestMode("Reference Clock");
        InputsModel.getInstance().setSourceType("Live");
        String channel = InputsModel.getInstance().getDifferentialChannelSource();
        // The scale is set to 1.0 first, so the expected 0.15 shows that autoset changed it.
        ScopeProxyRegistry.getRegistry().getVerticalSystemProxy().setScaleForChannel(channel, 1.0);

        autoset();

        // TDS7704B: no TDS7704B.sco, so the family's TDS7kGen.sco
        assertEquals(0.15, ScopeProxyRegistry.getRegistry().getVerticalSystemProxy().getScaleForChannel(channel), 0);
        // Autoset gives 800000 points at 5e-11 s each. The small delta allows for rounding in the
        // division.
        assertEquals(800000, horizontal.getAcqLength());
        assertEquals(5e-11, horizontal.getAcqDuration() / horizontal.getAcqLength(), 1e-24);
    }

    @Test
    public void fileAutosetSetsLevelsFromTheWaveform() throws Exception {
        ModuleSettingsModel.getInstance().setTestMode("Driver");
        // A waveform switching between 0.5 and 0.1.
        InputsModel.getInstance().setDifferentialFileName(wave("wave.txt", 0.5, 0.1));
        InputsModel.getInstance().setSourceType("File");

        autoset();
        // the sequencer's run of the "Ref Levels" item stops at the licence check ...
        assertTrue(ModuleFixture.closeMessage("PCIExpress is not enabled."));
        for (int i = 0; i < 50 && !"Ready".equals(SDAApp.getApplication().getSdaSequencer().getActiveStateName()); i++) {
            Thread.sleep(100);
        }
        // ... behind it, the sequence item autoset selects: the host's "Ref Levels"
        PCIExpressRefLevelsModel levels = refLevels();

        // The expected values are 80% and 20% of the 0.4 V span above the 0.1 V low level: 0.1 +
        // 0.32 = 0.42 and 0.1 + 0.08 = 0.18. The hysteresis, 0.012, is 3% of that span.
        assertEquals(0.42, levels.getRiseHighRefLevel(), 1e-9);
        assertEquals(0.0, levels.getRiseMidRefLevel(), 0);
        assertEquals(0.18, levels.getRiseLowRefLevel(), 1e-9);
        assertEquals(0.42, levels.getFallHighRefLevel(), 1e-9);
        assertEquals(0.18, levels.getFallLowRefLevel(), 1e-9);
        assertEquals(0.012, levels.getHysteresisLevel(), 1e-9);
    }

    @Test
    public void singleEndedFileLevelsComeFromTheDPlusAndDMinusFiles() throws Exception {
        ModuleSettingsModel.getInstance().setProbeType("Single Ended");
        InputsModel.getInstance().setSingleEnded(true);
        // Differential levels come from D+ minus D-. With these files that gives 0.5 - 0.2 = 0.3
        // high and 0.1 - 0.4 = -0.3 low, a 0.6 V span, so 80% and 20% give 0.18 and -0.18.
        InputsModel.getInstance().setDPlusFileName(wave("dplus.txt", 0.5, 0.1));
        InputsModel.getInstance().setDMinusFileName(wave("dminus.txt", 0.2, 0.4));
        // The differential name is also set, to the D+ file.
        InputsModel.getInstance().setDifferentialFileName(InputsModel.getInstance().getDPlusFileName());
        InputsModel.getInstance().setSourceType("File");

        // No autoset here: the Ref Levels algorithm is run directly on the File source.
        PCIExpressRefLevelsModel levels = refLevels();

        // differential high 0.5 - 0.2, low 0.1 - 0.4
        assertEquals(0.18, levels.getRiseHighRefLevel(), 1e-9);
        assertEquals(-0.18, levels.getRiseLowRefLevel(), 1e-9);
    }

    @Test
    public void aModelWithoutItsOwnFileGetsItsFamilysSettings() throws Exception {
        // The loader reads the scope model from this property. It is cleared in finally so later
        // tests see the default.
        System.setProperty("scope.id", "TEK/DSA70604B,CF:91.1CT,FV:4.0.1");
        try {
            // The constructor is private, so reflection opens it; newInstance builds a loader that
            // reads the property as it now stands.
            Constructor<ScopeSettingsLoader> loader = ScopeSettingsLoader.class.getDeclaredConstructor();
            loader.setAccessible(true);
            // not a TDS6000 model: TDS7kGen.sco
            assertEquals(1e6, ((MeasurementsLimits) loader.newInstance().getScopeSettingsTable()
                .get("RecordLength")).getLower(), 0);
        } finally {
            System.clearProperty("scope.id");
        }
    }

    /** A two-level waveform file, first level first: 20 samples a bit, 2-sample edges. */
    private String wave(String name, double first, double second) throws Exception {
        StringBuilder wave = new StringBuilder();
        // 2000 samples in a 40-sample cycle: k 0–17 is the first level, 18–19 the midpoint, 20–37
        // the second level and 38–39 the midpoint. With 0.5 and 0.1 that is 18×0.5, 2×0.3, 18×0.1,
        // 2×0.3, repeated 50 times.
        for (int i = 0; i < 2000; i++) {
            int k = i % 40;
            wave.append(k < 18 ? first : k < 20 || k >= 38 ? (first + second) / 2 : second).append('\n');
        }
        File file = tmp.newFile(name);
        Files.write(file.toPath(), wave.toString().getBytes());
        return file.getPath();
    }

    /** Runs the sequence item autoset selects, the host's "Ref Levels", behind the licence check. */
    private static PCIExpressRefLevelsModel refLevels() {
        // Selects Ref Levels so execute runs it, then selects Composite Algorithm again so the
        // selected algorithm is back to the composite.
        SdaMeasurement.getInstance().selectAlgorithmNamed("Ref Levels");
        SdaMeasurement.getInstance().getAlgorithm().execute();
        SdaMeasurement.getInstance().selectAlgorithmNamed("Composite Algorithm");
        return PCIExpressRefLevelsModel.getInstance();
    }

    private static void autoset() throws Exception {
        // The click runs on the event thread and returns once its handler is done.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) ModuleFixture.find(
            SelectAreaPanel.getSelectAreaPanel(), "PCIExpressAutosetButton")).doClick());
    }
}
