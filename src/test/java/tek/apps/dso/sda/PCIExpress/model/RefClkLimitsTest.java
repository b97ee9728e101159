/*
 * Checks the Reference Clock limits. Selecting that test point, on the event thread, loads into
 * LimitsData the .lim file chosen by the scope model, read from the scope.id property, and by the
 * standard. Changing either reloads the file. A copy with one value edited is refused with a
 * message and is not adopted. After each test, scope.id is cleared, the earlier selections are
 * restored and reloadLimits loads the limits for them again.
 */
package tek.apps.dso.sda.PCIExpress.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;

/**
 * Reference Clock limits: the .lim file of the scope model and standard, its checksum.
 */
public class RefClkLimitsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JComboBox spec;
    private JComboBox testPoint;
    private Object oldSpec;
    private Object oldTestPoint;

    @Before
    public void activate() throws Exception {
        ModuleFixture.activate();
        spec = (JComboBox) ModuleFixture.find(SelectAreaPanel.getSelectAreaPanel(), "specificationComboBox");
        testPoint = (JComboBox) ModuleFixture.find(SelectAreaPanel.getSelectAreaPanel(), "TestPointComboBox");
        oldSpec = spec.getSelectedItem();
        oldTestPoint = testPoint.getSelectedItem();
    }

    @After
    public void restore() throws Exception {
        // Cleared before the reload, so the limits follow the default scope model again.
        System.clearProperty("scope.id");
        select(spec, oldSpec);
        select(testPoint, oldTestPoint);
        reloadLimits();
    }

    /** Loads the limits of the test point and standard chosen again. */
    public static void reloadLimits() throws Exception {
        // For Reference Clock, the limits file is parsed and checked with isLimitsFileValid(). For
        // other test points, the test point's limits for the standard are loaded, unless the
        // standard is "Use SigTest", which loads none.
        String mode = ModuleSettingsModel.getInstance().getTestMode();
        String standard = PciMeasParamsModel.getInstance().getPciSpecification();
        if ("Reference Clock".equals(mode)) {
            LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
        } else if (!"Use SigTest".equals(standard)) {
            TestPointManager.getInstance().loadLimitsFor(mode, standard);
        }
    }

    @Test
    public void referenceClockLoadsTheFileOfScopeAndStandard() throws Exception {
        select(spec, "Rev 1.1 - 2.5Gb/s");
        select(testPoint, "Reference Clock");
        LimitsData limits = LimitsData.getLimitsData();
        // Rev 1.1 on the default scope picks the V1 7K file; its limits are then read by
        // measurement and statistic name.
        assertTrue(limits.getMaskFileName().endsWith("PCIExpV1-7K.lim"));
        assertEquals("1.1", LimitsFileParser.getLimitsFileParser().getVersion());
        MeasurementsLimits period = (MeasurementsLimits) limits.getLimitsForMeasStat("RClkPeriod", "Mean");
        assertEquals(9.997e-9, period.getLower(), 0);
        assertEquals(10.028e-9, period.getUpper(), 0);
        assertEquals(0.6, ((MeasurementsLimits) limits.getLimitsForMeasStat("RClkRising Edge", "Min")).getLower(), 0);
        assertEquals(108e-12, tj12().getUpper(), 0);

        // Changing the standard while Reference Clock stays selected reloads the V2 file, which
        // has a tighter TJ limit.
        select(spec, "Gen2 - 5Gb/s");
        assertTrue(limits.getMaskFileName().endsWith("PCIExpV2-7K.lim"));
        assertEquals(43.6e-12, tj12().getUpper(), 0);

        // The property is set before the selection changes, so the reload picks the 6K file for
        // that model.
        System.setProperty("scope.id", "TEK/TDS6804B,CF:91.1CT,FV:4.0.1");
        select(spec, "Rev 1.1 - 2.5Gb/s");
        assertTrue(limits.getMaskFileName().endsWith("PCIExpV1-6K.lim"));
    }

    @Test
    public void editedFileIsRefused() throws Exception {
        // A copy of the shipped file under the same name, with the minimum duty cycle changed from
        // 40 to 45.
        final File edited = tmp.newFile("PCIExpV1-7K.lim");
        String text = new String(Files.readAllBytes(new File(PCIConstants.PCI_LIMITS_7K_FULLPATH_FILENAME).toPath()));
        Files.write(edited.toPath(), text.replace("Duty Cycle,Min,40", "Duty Cycle,Min,45").getBytes());
        // Parsing runs on another thread because it shows a modal message; the test thread closes
        // that message.
        FutureTask<Boolean> parse = new FutureTask<Boolean>(
            () -> LimitsFileParser.getLimitsFileParser().isLimitsFileValid(edited.getPath()));
        new Thread(parse).start();
        assertTrue(ModuleFixture.closeMessage("Invalid/Modified limits file. Replace it with original limits file."));
        // The parse must report the file invalid within 10 s.
        assertFalse(parse.get(10, TimeUnit.SECONDS));
        // Neither LimitsData nor the parser takes over the edited file's path.
        assertFalse(edited.getPath().equals(LimitsData.getLimitsData().getMaskFileName()));
        assertFalse(edited.getPath().equals(LimitsFileParser.getLimitsFileParser().getLimitsFilename()));
    }

    private static MeasurementsLimits tj12() {
        return (MeasurementsLimits) LimitsData.getLimitsData()
            .getLimitsForMeasStat("RClkJitter: Total (TJ) @ 12 BER", "Max");
    }

    private static void select(final JComboBox combo, final Object item) throws Exception {
        // The selection runs on the event thread, so the combo box's listeners reload the limits
        // before this returns.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(item));
    }
}
