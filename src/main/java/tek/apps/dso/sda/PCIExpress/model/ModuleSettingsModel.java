/*
 * Keeps the PCI Express module's device identity, probe type, test mode and time-unit choice in
 * one lazily created shared instance, and pushes changes out to other models. The setters for
 * device ID, description, probe type and test mode fire property change events only when the value
 * differs. setProbeType and setTestMode also reconfigure the sequencer, inputs, report file
 * choosers, measurement parameters and limits. Settings are saved and recalled in two forms: a
 * bracketed key=value section written by toString and read back in the same order by
 * recallFromReader, and a Properties object filled by setProperties and applied by loadProperties.
 * Change events for the remote reportDeviceID variable update the device ID.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.ComplianceDeviceDetailsInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.model.AutosetModel;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.ScopeInfo;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

public class ModuleSettingsModel implements ModuleSettingsInterface,
        ComplianceDeviceDetailsInterface, SaveRecallObject, Programmable, PropertyChangeListener,
        SaveRecallIniFormatInterface {

    /**
     * Keys shared by the property change events, the saved section and the Properties form;
     * TIME_UNIT_INTERVAL names a saved key but never an event.
     */
    public static final String DEVICE_ID_NAME = "deviceId";
    public static final String DEVICE_DESC_NAME = "deviceDescription";
    public static final String PROBE_TYPE_NAME = "probeType";
    public static final String TEST_MODE_NAME = "testMode";
    public static final String SPECIFICATION_NAME = "specification";
    public static final String TIME_UNIT_INTERVAL = "timeUnitInterval";

    private static ModuleSettingsModel moduleSettingsModel = null;
    private String deviceId = "";
    private String deviceDescription = "";
    /**
     * These defaults match the values written by defaultSettingString.
     */
    private String probeType = "Single Ended";
    private String testMode = "Driver";
    private String timeUnitInterval = "Unit Interval";
    /**
     * Delivers the events fired by the setters to listeners registered through the add methods,
     * either for all properties or for one named property.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Registers with the remote variable dispatcher only when the tekProgrammable system property
     * exists, whatever its value, then resets the remote reportDeviceID variable to "0"; any
     * failure is printed and construction still completes.
     */
    private ModuleSettingsModel() {
        try {
            if (null != System.getProperties().getProperty("tekProgrammable")) {
                RemoteVariableAccessor.getDispatcher().addProgrammable(this);
            }
            ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue(
                    "reportDeviceID", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and run the registration
     * once.
     */
    public static synchronized ModuleSettingsModel getInstance() {
        if (null == moduleSettingsModel) {
            moduleSettingsModel = new ModuleSettingsModel();
        }
        return moduleSettingsModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The event fires only when the new ID differs, so re-applying an unchanged value notifies no
     * one; remote reportDeviceID updates also arrive here through propertyChange.
     */
    public synchronized void setDeviceId(String string) {
        String oldValue = deviceId;
        if (!deviceId.equals(string)) {
            deviceId = string;

            pcs.firePropertyChange(DEVICE_ID_NAME, oldValue, deviceId);
        }
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public synchronized void setDeviceDescription(String string) {
        String oldValue = deviceDescription;
        if (!deviceDescription.equals(string)) {
            deviceDescription = string;
            pcs.firePropertyChange(DEVICE_DESC_NAME, oldValue, deviceDescription);
        }
    }

    public synchronized void addPropertyChangeListener(String prop,
            PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(prop, listener);
    }

    public synchronized void removePropertyChangeListener(String prop,
            PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(prop, listener);
    }

    public synchronized void addPropertyChangeListener(
            PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(
            PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getProbeType() {
        return probeType;
    }

    /**
     * Resets the current measurement before announcing the change, then tells the inputs model
     * whether the probe is single ended; any value other than exactly "Single Ended" counts as
     * differential.
     */
    public synchronized void setProbeType(String string) {
        String oldValue = probeType;
        if (!probeType.equals(string)) {
            probeType = string;
            SDAApp.getApplication().getSdaSequencer().resetMeasurement();
            pcs.firePropertyChange(PROBE_TYPE_NAME, oldValue, probeType);
            InputsModel.getInstance().setSingleEnded(
                    "Single Ended".equals(probeType));
        }
    }

    public synchronized String getTimeUnitInterval() {
        return timeUnitInterval;
    }

    /**
     * Stores the value whenever it is a different object reference from the current one, and fires
     * no property change event, so listeners are never told about this field.
     */
    public synchronized void setTimeUnitInterval(String value) {
        String oldTimeValue = timeUnitInterval;
        try {
            if (value != timeUnitInterval) {
                timeUnitInterval = value;
            }
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + ".setTimeUnitInterval(): " + System.getProperty(
                    "line.separator") + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getTestMode() {
        return testMode;
    }

    /**
     * Returns the active test point - ie: Rx,TrRx.
	 *
     * @return String
     */
    public String getTestPoint() {

        String tpShortName = "";
        return getTpShortName();
    }

	/**
     * Returns TestPoint shortname for case Reference Clock or the tp short
     * value specified in the TP properties file.
	 *
     * @return String
     */
    public String getTpShortName() {

        String shortName = "";
        if (getTestMode().equals("Reference Clock")) {
            shortName = "RClk";
        } else {
            try {
                // Looks up the properties for the current test mode under the current PCI
                // specification. If the key is absent, getProperty returns null, which callers
                // such as setHorizScopeScale check for; any exception from the lookup yields an
                // empty string instead.
                Properties props =
                        TestPointManager.getInstance().
                        getPropertiesObj(getTestMode(),
                        PciMeasParamsModel.getInstance().getPciSpecification());
                shortName = props.getProperty("TestPointShortName");
            } catch (Exception e) {
                shortName = "";
            }
        }
        return shortName;
    }

    /**
     * Returns false for a null or empty name, and otherwise true only if the parser accepts the
     * file without throwing. On a failure it prints a message, calls the parser's no-argument
     * check (whose own errors are ignored) and still returns false.
     */
    private boolean isValid(String limitsFile) {
        boolean isValid = false;
        try {
            if (limitsFile == null || limitsFile.equals("")) {
                return isValid;
            } else {
                LimitsFileParser.getLimitsFileParser().
                        isLimitsFileValid(limitsFile);
                isValid = true;
            }
        } catch (Exception e) {
            System.err.
                    println("Could not set the limits file: " + limitsFile +
                    " Reverting to default file.");
            try {
                LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
            } catch (Exception ex) {
                //don't log anything at this point
            }
        }
        return isValid;
    }

    public synchronized void setTestMode(String testMode) {

        String oldTestMode = this.testMode;
        if (!this.testMode.equals(testMode)) {
            this.testMode = testMode;

            // Points the report generator's file choosers at the group matching the new mode: the
            // driver and transmitter modes, the receiver modes, reference clock, or anything else.
            if (testMode.equals("Driver") || testMode.equals(
                    "Base: Transmitter") || testMode.equals("Mobile LP: Transmitter")) {
                ReportGeneratorPanel.getReportGeneratorPanel().pointPXPFileChoosersForDriver();
            } else if (testMode.equals("Receiver") || testMode.equals(
                    "Base: Receiver")) {
                ReportGeneratorPanel.getReportGeneratorPanel().pointPXPFileChoosersForReceiver();
            } else if (testMode.equals("Reference Clock")) {
                ReportGeneratorPanel.getReportGeneratorPanel().pointPXPFileChoosersForRefClk();
            } else {
                ReportGeneratorPanel.getReportGeneratorPanel().pointPXPFileChoosersForOthers();
            }

            // Runs after this.testMode has been updated, so the short name is looked up for the
            // new mode. A mode whose short name is Rx, or Reference Clock, turns
            // rise/fall-transition-only off; every other mode turns it on.
            if (!(ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase("Rx")) && (!testMode.equals("Reference Clock"))) {
                PciMeasParamsModel.getInstance().
                        setRiseFallTransitionBitsOnly(true);
            } else {
                //do not allow rise/fall only check for receiver and refclk case.
                PciMeasParamsModel.getInstance().
                        setRiseFallTransitionBitsOnly(false);
            }

            String pciSpecification =
                    PciMeasParamsModel.getInstance().getPciSpecification();
            // Limits and pattern settings are touched only when a real specification is chosen; a
            // null, blank or "Use SigTest" specification skips this block and leaves the previous
            // parameters in place.
            if (null != pciSpecification &&
                    !(pciSpecification.equals("Use SigTest")) &&
                    !(null == getTestMode() || getTestMode().trim().equals("")) &&
                    !(null == pciSpecification || pciSpecification.trim().equals(""))) {
                if ("Reference Clock".equals(testMode)) {

                    try {

                        // Reference clock measurement uses a median constant clock, no scan and a
                        // one-bit repeating custom pattern, then revalidates the limits through
                        // the parser's no-argument check. A failure here is printed and does not
                        // undo the test mode change.
                        PciMeasParamsModel.getInstance().setClockRecoveryAlgo("Const Clk: Median");
                        PciMeasParamsModel.getInstance().setScanState(false);
                        PciMeasParamsModel.getInstance().setPatternType("Custom");
                        PciMeasParamsModel.getInstance().setPatternLength(1);
                        PciMeasParamsModel.getInstance().setPatternMethod("Repeating");
                        LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other modes switch to arbitrary RjDj separation and load the limits for this
                    // test mode under the current specification.
                    PciMeasParamsModel.getInstance().setPatternMethod("arbitraryRjDjSeparation");
                    TestPointManager.getInstance().loadLimitsFor(getTestMode(), pciSpecification);
                }
            }
            // Notify anyone who's interested
            pcs.firePropertyChange(TEST_MODE_NAME, oldTestMode, testMode);
        }

    }

    /**
     * Sets the vertical scale from the scope settings limit; a zero limit
     * falls back to a vertical autoset, a negative one does nothing.
     */
    public void setVerticalScopeScale() {
        try {
            // Nothing is changed in the Single No Acq sequencing mode.
            if (!SDAApp.getApplication().getSdaSequencer().
                    getSequencingMode().equals("Single No Acq")) {
                double limitMin = 0;
                boolean doTryAutoset = false;

                // The lower bound of the VerticalScale entry in the scope settings table is the
                // target scale; a missing entry throws, and the outer catch prints it.
                limitMin =
                        ((MeasurementsLimits) ScopeSettingsLoader.getInstance().
                        getScopeSettingsTable()
                        .get("VerticalScale")).
                        getLower();
                // Double.compare(0, limitMin) is 0 only for exactly 0.0. It is positive for
                // negative limits, including -0.0, which therefore does nothing. NaN compares as
                // greater than 0, so it reaches the manual scaling branch.
                doTryAutoset = 0 == Double.compare(0, limitMin) ? true : false;
                if (!(0 < Double.compare(0, limitMin))) {
                    if (doTryAutoset) {
                        // The autoset is queued on the event queue rather than run here, and the
                        // yield gives that queue a chance to start it; this method returns without
                        // waiting for the autoset.
                        MatlabEventQueue.invokeLater(this, new Runnable() {

                            public void run() {
                                try {
                                    AutosetModel.getInstance().
                                            doVerticalScaleAutoset();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        Thread.yield();
                    } else {
                        VerticalSystemInterface verticalSystemProxy =
                                ScopeProxyRegistry.getRegistry().
                                getVerticalSystemProxy();
                        // A single-ended pair splits the target between the two legs, e.g. a limit
                        // of 0.4 sets D+ and D- to 0.2 each, while a differential source gets the
                        // full 0.4.
                        if (PCIExpressModule.getInstance().
                                getInputsInterface().isSingleEnded()) {
                            verticalSystemProxy.setScaleForChannel(PCIExpressModule.
                                    getInstance().getInputsInterface().
                                    getDPlusSource(),
                                    limitMin / 2.0);
                            verticalSystemProxy.setScaleForChannel(PCIExpressModule.
                                    getInstance().getInputsInterface().
                                    getDMinusSource(),
                                    limitMin / 2.0);
                        } else {
                            verticalSystemProxy.setScaleForChannel(PCIExpressModule.
                                    getInstance().getInputsInterface().
                                    getDifferentialChannelSource(),
                                    limitMin);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setHorizScopeScale() {
        try {

            // Only a live source is rescaled; for any other source type the horizontal settings
            // are left alone.
            if (ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals(
                    "Live")) {

                // SigTest selection takes precedence over the test point and uses record length
                // 80000 at scale 5e-11.
                if (SelectAreaPanel.getSelectAreaPanel().isSigTestSelected()) {
                    AutosetModel.getInstance().
                            setHorizRLandScale(80000, 5e-11);
                } else if (getInstance().getTestPoint() != null && (getInstance().
                        getTestPoint().equals("RClk"))) {
                    int horizontalRecordLength = 0;
                    double horizontalScale = 0;
                    String scopeModel = ScopeInfo.getScopeInfo().getScopeModel();
                    // The two listed scope models get twice the record length at half the scale of
                    // the others: 1600000 at 2.5e-11 against 800000 at 5e-11.
                    if (scopeModel.equals("TDS6124C") || scopeModel.equals("TDS6154C")) {
                        horizontalRecordLength = 1600000;
                        horizontalScale = 2.5e-11;
                    } else {

                        horizontalRecordLength = 800000;
                        horizontalScale = 5e-11;
                    }

                    AutosetModel.getInstance().setHorizRLandScale(horizontalRecordLength, horizontalScale);
                } else {
                    // Any other test point falls back to the horizontal resolution autoset.
                    AutosetModel.getInstance().doHorizontalResolutionAutoset();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Methods for Save/Recall
    public synchronized String defaultSettingString() {
        // Writes the same keys in the same order as toString, so recallFromReader can read either
        // one. It uses fixed defaults: Single Ended, Driver, device ID 0, a single-space
        // description, the parser's default limits file and Unit Interval.
        StringBuffer sb = new StringBuffer();
        sb.append("[").append("ModuleSettingsModel").append("]").append(
                Constants.LINE_SEPARATOR).append(PROBE_TYPE_NAME).
                append("=").append("Single Ended").append(Constants.LINE_SEPARATOR).append(
                TEST_MODE_NAME).append("=").append("Driver").append(
                Constants.LINE_SEPARATOR).append(DEVICE_ID_NAME).append("=").append("0").
                append(Constants.LINE_SEPARATOR).
                append(DEVICE_DESC_NAME).append("=").append(" ").append(
                Constants.LINE_SEPARATOR).
                append("limitsFileName").append("=").
                append(LimitsFileParser.getLimitsFileParser().
                getDefaultLimitsFilename()).append(Constants.LINE_SEPARATOR).append(
                TIME_UNIT_INTERVAL).
                append("=").append(
                "Unit Interval").append(Constants.LINE_SEPARATOR);

        return sb.toString();
    }

    public synchronized void setDefaultProperties(Properties prop) {
        try {
            prop.setProperty(PROBE_TYPE_NAME, "Single Ended");
            // Unlike defaultSettingString, the default test mode here is the current one rather
            // than Driver.
            prop.setProperty(TEST_MODE_NAME, getTestMode());
            prop.setProperty(DEVICE_ID_NAME, "0");
            prop.setProperty(DEVICE_DESC_NAME, " ");
            prop.setProperty("limitsFileName",
                    LimitsFileParser.getLimitsFileParser().
                    getDefaultLimitsFilename());
            prop.setProperty(TIME_UNIT_INTERVAL, "Unit Interval");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setProperties(Properties prop) {

        try {
            prop.setProperty(PROBE_TYPE_NAME, getProbeType());
            prop.setProperty(TEST_MODE_NAME, getTestMode());
            prop.setProperty(DEVICE_ID_NAME, getDeviceId());
            // The description is stored with its line breaks escaped, so it stays on one property
            // line.
            prop.setProperty(DEVICE_DESC_NAME,
                    toNoLinefeed(getDeviceDescription()));
            prop.setProperty("limitsFileName",
                    LimitsFileParser.getLimitsFileParser().getLimitsFilename());
            // The time unit comes from the results format model, not from this object's own field,
            // which toString uses instead.
            prop.setProperty(TIME_UNIT_INTERVAL,
                    ResultsFormatModel.getInstance().getTimeUnitsType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadProperties(Properties prop) {
        try {
            // Probe type is applied first, and the specification before the test mode, because the
            // allowed test point names are looked up per specification.
            setProbeType(prop.getProperty(PROBE_TYPE_NAME));
            String specification = prop.getProperty("pciSpecification");
            PciMeasParamsModel.getInstance().setPciSpecification(specification);
            
			String testPoint = prop.getProperty(TEST_MODE_NAME);
			Vector testPoints = TestPointManager.getInstance().getTestpointNameVector(specification);
			
			// With no test point list for the specification, the test mode is left as it was. A
			// saved name that is not in the list, other than Reference Clock, is replaced by the
			// first name in natural string order, e.g. a list of Tx and Rx picks Rx. The user is
			// then shown a message and an E109 error is reported.
			if(null != testPoints)
			{
				if(!(testPoints.contains(testPoint)) && !("Reference Clock".equals(testPoint)))
				{
					Object[] objects = testPoints.toArray();
					Arrays.sort(objects);
					setTestMode((String) objects[0]);

					new MsgBoxWorker("Recall Setup: Unable to set " + testPoint + " for " + specification, "RT-Eye Error", 12, 5000).start();
					Thread.yield();
					Notifier.getInstance().notifyError("E109:Unable to set " + testPoint + " for " + specification);
				}
				else
				{
					setTestMode(prop.getProperty(TEST_MODE_NAME));
				}
			}
            
            setDeviceId(prop.getProperty(DEVICE_ID_NAME));
            // The description's escaped line breaks become platform line separators again, and the
            // time unit is applied both to this object and to the results format model.
            setDeviceDescription(toLinefeed(prop.getProperty(DEVICE_DESC_NAME)));
            prop.getProperty("limitsFileName");
            setTimeUnitInterval(prop.getProperty(TIME_UNIT_INTERVAL));
            ResultsFormatModel.getInstance().
                    setTimeUnitsType(prop.getProperty(TIME_UNIT_INTERVAL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append("ModuleSettingsModel").append("]").append(
                Constants.LINE_SEPARATOR).append(PROBE_TYPE_NAME).
                append("=").append(getProbeType()).
                append(Constants.LINE_SEPARATOR).
                append(TEST_MODE_NAME).append("=").
                append(getTestMode()).
                append(Constants.LINE_SEPARATOR).
                append(DEVICE_ID_NAME).append("=").
                append(getDeviceId()).append(Constants.LINE_SEPARATOR).
                append(DEVICE_DESC_NAME).
                append("=").
                append(toNoLinefeed(getDeviceDescription())).
                append(Constants.LINE_SEPARATOR).
                append("limitsFileName").append("=").
                append(LimitsFileParser.getLimitsFileParser().getLimitsFilename()).
                append(Constants.LINE_SEPARATOR).
                append(TIME_UNIT_INTERVAL).append("=").
                append(getTimeUnitInterval()).
                append(Constants.LINE_SEPARATOR);

        return sb.toString();
    }

    public synchronized void saveToStream(DataOutputStream output) {
        try {
            output.writeBytes(toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void recallFromReader(BufferedReader reader) {
        String line = "";
        try {
            // The mark lets the header line be pushed back when it belongs to another section, so
            // the next reader of the stream still sees it; the mark holds only while the header
            // stays under 500 characters.
            reader.mark(500);
        } catch (IOException e) {
            System.err.println("Failed to mark Reader in recallFromReader::ModuleSettingsModel \n");
            return;
        }
        try {
            line = reader.readLine();
        } catch (IOException e) {
            line = "";
        }
        // The section is recognised by a header containing the class name; the values after it are
        // read in the key order toString writes.
        if (null != line && -1 != line.indexOf("ModuleSettingsModel")) {
            int valuesSet = 0;
            SdaSaveRecallDispatcher dispatcher =
                    SDAApp.getApplication().getSdaSaveRecallDispatcher();
            setProbeType(dispatcher.getStringFromReader(reader));
            // This text format carries no specification, so recall always uses Rev 1.0a - 2.5Gb/s
            // for both the parameters and the test point check; otherwise the check mirrors
            // loadProperties.
            PciMeasParamsModel.getInstance().setPciSpecification("Rev 1.0a - 2.5Gb/s");
            String testPoint = dispatcher.getStringFromReader(reader);
            Vector testPoints = TestPointManager.getInstance().getTestpointNameVector("Rev 1.0a - 2.5Gb/s");
            
			if(null != testPoints)
			{
				if(!(testPoints.contains(testPoint)) && !("Reference Clock".equals(testPoint)))
				{
					Object[] objects = testPoints.toArray();
					Arrays.sort(objects);
					setTestMode((String) objects[0]);

					new MsgBoxWorker("Recall Setup: Unable to set " + testPoint + " for " + "Rev 1.0a - 2.5Gb/s", "RT-Eye Error", 12, 5000).start();
					Thread.yield();
					Notifier.getInstance().notifyError("E109:Unable to set " + testPoint + " for " + "Rev 1.0a - 2.5Gb/s");
				}
				else
				{
					setTestMode(testPoint);
				}
			}
            setDeviceId(dispatcher.getStringFromReader(reader));
            setDeviceDescription(toLinefeed(dispatcher.getStringFromReader(
                    reader)));
            // limits file name line is read but not applied
            dispatcher.getStringFromReader(reader);
            setTimeUnitInterval(dispatcher.getStringFromReader(reader));
        } else {
            try {
                // Not this section: rewinding to the mark keeps the header line for the next
                // section's reader.
                reader.reset();
            } catch (IOException e) {
                System.err.println("recallFromReader::ModuleSettingsModelInputs failed to reset Reader \n");
            }
        }
    }

    /**
     * Methods added to maintain the formatting of the device description
     * in saved setups.
     */
    private String toNoLinefeed(String str) {
        // CRLF pairs are turned into LF first, so each such line ending becomes one marker rather
        // than two; e.g. "a\r\nb" becomes "a__TekLF__b". A null string throws
        // NullPointerException.
        return str.replaceAll("\r\n", "\n").replaceAll("\n", "__TekLF__").replaceAll("\r", "__TekLF__");
    }

    private String toLinefeed(String str) {
        // we want a newline which points to the correct line separator for this platform
        String lineFeed = Constants.LINE_SEPARATOR + "";
        // Restores every marker as the platform line separator, so text saved on one platform
        // reads back with the local separator.
        return str.replaceAll("__TekLF__", lineFeed);
    }

    public Vector submitPropertyNames() {
        // Lists reportDeviceID, the only property name that propertyChange acts on.
        Vector valuesVect = new Vector();
        valuesVect.addElement("reportDeviceID");

        return valuesVect;
    }

    public void propertyChange(PropertyChangeEvent pce) {

        String name = pce.getPropertyName();
        // Events without a name are ignored; a reportDeviceID value must be a String, or the cast
        // throws ClassCastException.
        if (name == null || (name != null && name.equals(""))) {
            return;
        }
        if (name.equals("reportDeviceID")) {
            setDeviceId((String) pce.getNewValue());
        }
    }
}
