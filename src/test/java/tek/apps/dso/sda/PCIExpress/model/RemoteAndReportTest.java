/*
 * Covers the host's report data and the remote variables. Before each test, Rev 1.1 Driver is set,
 * only Unit Interval is left active, and four samples are measured by running
 * CompositeAlgorithm.execute directly. A remote result query is two writes: the measurement name
 * is stored, and writing the statistic name makes PcixRemoteResultCommunicator put the value and
 * status into bridge variables, which bridge() reads back.
 */
package tek.apps.dso.sda.PCIExpress.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.util.RemoteVariableAccessor;

/**
 * The host's report generator and the remote (GPIB) variables.
 */
public class RemoteAndReportTest {

    @Before
    public void activate() throws Exception {
        ModuleFixture.activate();
        PciMeasParamsModel.getInstance().setPciSpecification("Rev 1.1 - 2.5Gb/s");
        ModuleSettingsModel.getInstance().setTestMode("Driver");
        SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
        SdaMeasurement.getInstance().activateAlgorithm("Unit Interval");
        // Four samples with a mean of 4.0E-10.
        measure("4.0E-10\n4.1E-10\n3.9E-10\n4.0E-10\n");
    }

    /** Runs the active measurements on a waveform file of these samples. */
    private void measure(String samples) throws Exception {
        File wave = File.createTempFile("wave", ".txt");
        wave.deleteOnExit();
        Files.write(wave.toPath(), samples.getBytes());
        InputsModel.getInstance().setSingleEnded(false);
        InputsModel.getInstance().setDifferentialFileName(wave.getPath());
        InputsModel.getInstance().setSourceType("File");
        // Results are reset before the run, so they come from this file alone.
        SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        CompositeAlgorithm.getInstance().execute();
    }

    @Test
    public void reportStreamHoldsNameConfigAndMeasurements() throws Exception {
        ModuleSettingsModel.getInstance().setDeviceId("DUT-REPORT");
        File data = SDAApp.getApplication().writeReportData();
        String text = new String(Files.readAllBytes(data.toPath()), "ISO-8859-1");
        // The report data starts with a NUL byte, a newline and the module name. ISO-8859-1 maps
        // each byte to one character, so any byte decodes.
        assertTrue(text.startsWith("\0\nPCIExpress"));
        assertTrue(text.contains("DUT-REPORT"));
        assertTrue(text.contains("Driver"));
        assertTrue(text.contains("PASS"));
    }

    @Test
    public void remoteWritesReachTheModule() throws Exception {
        RemoteVariableAccessor.getDispatcher().setVariable("reportDeviceID", "R-1");
        assertEquals("R-1", ModuleSettingsModel.getInstance().getDeviceId());

        // A known mid level, so a changed value shows that the remote autoset ran.
        PCIExpressRefLevelsModel.getInstance().setRiseMidRefLevel(0.123);
        RemoteVariableAccessor.getDispatcher().setVariable("autosetPCE", "Run");
        assertNotEquals(0.123, PCIExpressRefLevelsModel.getInstance().getRiseMidRefLevel(), 0.0);
    }

    @Test
    public void resultQueryAnswersValueAndStatus() throws Exception {
        // The measurement name must come first; writing the statistic name is what triggers the
        // answer.
        RemoteVariableAccessor.getDispatcher().setVariable("resultMeasName", "Unit Interval");
        RemoteVariableAccessor.getDispatcher().setVariable("resultStatName", "Mean");
        assertEquals(4.0E-10, Double.parseDouble(bridge("resultValue")), 1e-15);
        assertEquals("PASS", bridge("resultStatus"));

        // One 4.2E-10 sample replaces the earlier results, and its mean fails the limits. Only the
        // statistic name is written again, since the measurement name is kept.
        measure("4.2E-10\n");
        RemoteVariableAccessor.getDispatcher().setVariable("resultStatName", "Mean");
        assertEquals("FAIL", bridge("resultStatus"));

        // Eye Width is not active, so the answer is "NaN" with an empty status.
        RemoteVariableAccessor.getDispatcher().setVariable("resultMeasName", "Eye Width");
        RemoteVariableAccessor.getDispatcher().setVariable("resultStatName", "Mean");
        assertEquals("NaN", bridge("resultValue"));
        assertEquals("", bridge("resultStatus"));
    }

    private String bridge(String name) {
        return ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().getVariableValue(name);
    }
}
