package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.proxies.AcquisitionSystemInterface;
import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.SourceInvalidException;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.proxies.WaveformAccessInterface;
import tek.apps.dso.proxies.WfmpreSystemInterface;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.AutosetModel;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.apps.dso.sda.util.WdmInterface;
import tek.swing.support.MsgBoxWorker;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 *
 *  Reference levels model for the PCIExpressModule
 *  
 */
public class PCIExpressRefLevelsModel implements RefLevelsInterface, SaveRecallObject, PropertyChangeListener,
		Programmable, SaveRecallIniFormatInterface {
	// singleton instance
	private static PCIExpressRefLevelsModel refLevelsModel = null;

	/**
	 * Each rise, fall and hysteresis array below has one slot per virtual source type: 0 is Diff,
	 * 1 is D+, 2 is D-.
	 */
	public static final String DEFAULT_SOURCE = "Ch1";

	public static final double DEFAULT_HIGH_LEVEL = 0.2;
	public static final double DEFAULT_MID_LEVEL = 0.0;
	public static final double DEFAULT_LOW_LEVEL = -0.2;
	public static final double DEFAULT_HYSTERESIS = 0.03;

	public static final double DEFAULT_REF_CLK_HIGH_LEVEL = 0.15;
	public static final double DEFAULT_REF_CLK_LOW_LEVEL = -0.15;
	public static final double DEFAULT_REF_CLK_MID_LEVEL = 0.0;

	private String sourceName = null;
	private String sourceName1 = null;
	private String sourceName2 = null;

	private boolean isDifferential = true;

	private AcquisitionSystemInterface aAcqProxy = null;
	private WaveformAccessInterface aWfmProxy = null;
	private MeasurementSystemInterface aMeasProxy = null;
	private VerticalSystemInterface vertProxy = null;

	private Hashtable alreadyCalculatedFiles = new Hashtable();

	private int virtualSourceType = 0;
	private double[] riseHighRefLevel = new double[3];
	private double[] riseMidRefLevel = new double[3];
	private double[] riseLowRefLevel = new double[3];
	private double[] fallHighRefLevel = new double[3];
	private double[] fallMidRefLevel = new double[3];
	private double[] fallLowRefLevel = new double[3];
	private double[] hysteresisLevel = new double[3];

	private boolean isMidRefLevelZero = true;

	public final int AUTOSET_REC_LENGTH_LIMIT = 10000;
    private String selectedSequenceMode = "";

	public static final String REF_LEVEL_AUTOSET_PROPERTY = "autosetPCE";
	
	

	// private constructor
	private PCIExpressRefLevelsModel() {
		try {
			// The object registers for remote variable access only when the "tekProgrammable"
			// system property is present, whatever its value.
			if (null != System.getProperties().getProperty("tekProgrammable"))
				RemoteVariableAccessor.getDispatcher().addProgrammable(this);
			ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue(REF_LEVEL_AUTOSET_PROPERTY,"Ready");
			
			initializeArrays();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// accessor to singleton instance
	public static synchronized PCIExpressRefLevelsModel getInstance() {
		if (null == refLevelsModel)
			refLevelsModel = new PCIExpressRefLevelsModel();
		return refLevelsModel;
	}

	/**
	 * Initialize the settings with defaults
	 */
	private void initializeArrays() {
		for (int sourceType = 0; sourceType < 3; sourceType++) {
			// The defaults are doubled, so each slot starts with high 0.4 and low -0.4. Mid stays
			// 0.0 and hysteresis 0.03.
			riseHighRefLevel[sourceType] = DEFAULT_HIGH_LEVEL * 2;
			riseMidRefLevel[sourceType] = DEFAULT_MID_LEVEL;
			riseLowRefLevel[sourceType] = DEFAULT_LOW_LEVEL * 2;
			fallHighRefLevel[sourceType] = DEFAULT_HIGH_LEVEL * 2;
			fallMidRefLevel[sourceType] = DEFAULT_MID_LEVEL;
			fallLowRefLevel[sourceType] = DEFAULT_LOW_LEVEL * 2;
			hysteresisLevel[sourceType] = DEFAULT_HYSTERESIS;
		}
	}

	// interface methods

	/**
	 * Sets the Ref Levels source for running ref Levels automaitcally.
	 * 
	 * @param sourceSelected
	 *            name of the source to be ref Leveled.
	 */
	public void setDIFFRefLevelAutosetSource(String sourceSelected) {
		throw new UnsupportedOperationException(
				"Method setSADIFFRefLevelAutosetSource() not yet implemented.");
	}

	/**
	 * Returns the source selected for running ref Levels automatically
	 * 
	 * @return the source currently selected for Ref Levels
	 */
	public String getDIFFRefLevelAutosetSource() {
		throw new UnsupportedOperationException(
				"Method getSADIFFRefLevelAutosetSource() not yet implemented.");
	}

	public void setDIFFRefLevelAutosetSelectedSource() {
		throw new UnsupportedOperationException(
				"Method setSADIFFRefLevelAutosetSelectedSource() not yet implemented.");
	}

	public void setDIFFRefLevelAutosetAllSources() {
		throw new UnsupportedOperationException(
				"Method setSADIFFRefLevelAutosetAllSources() not yet implemented.");
	}

	@SuppressWarnings("static-access")
	public synchronized void setRiseHighRefLevel(double level) {
		riseHighRefLevel[getVirtualSourceType()] = level;
	}

	public synchronized double getRiseHighRefLevel() {
		// In "Reference Clock" test mode the getters return the fixed REF_CLK constants and ignore
		// the stored values. The setters still write to the arrays.
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_HIGH_LEVEL;
		}

		return riseHighRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
    public void setRiseMidRefLevel(double level) {
        // While isMidRefLevelZero is set, any requested mid level is stored as 0.0. That includes
        // the ones computed in calculateLevels.
        if (isMidRefLevelZero()) {
            level = 0.0;
        }
        riseMidRefLevel[getVirtualSourceType()] = level;
    }

	/**
	 * Returns true if MidRef is to be kept at zero always
	 * @return
	 */
	public synchronized boolean isMidRefLevelZero() {
		return isMidRefLevelZero;
	}

	/**
	 * Sets whether MidRef is to be kept zero always
	 * @param isMidRefLevelZero
	 */
	public synchronized void setMidRefLevelZero(boolean isMidRefLevelZero) {
		this.isMidRefLevelZero = isMidRefLevelZero;
		
		//If the midRefLevelZero is kept true,set the midRefLevels to zero.
        if (this.isMidRefLevelZero) {
            setFallMidRefLevel(0.0);
            setRiseMidRefLevel(0.0);
        }
	}

	public synchronized double getRiseMidRefLevel() {
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_MID_LEVEL;
		}

		return riseMidRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
	public synchronized void setRiseLowRefLevel(double level) {
		riseLowRefLevel[getVirtualSourceType()] = level;
	}

	public synchronized double getRiseLowRefLevel() {
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_LOW_LEVEL;
		}

		return riseLowRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
	public synchronized void setFallHighRefLevel(double level) {
		fallHighRefLevel[getVirtualSourceType()] = level;
	}

	public synchronized double getFallHighRefLevel() {
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_HIGH_LEVEL;
		}

		return fallHighRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
    public synchronized void setFallMidRefLevel(double level) {
        if (isMidRefLevelZero()) {
            level = 0.0;
        }
        fallMidRefLevel[getVirtualSourceType()] = level;
    }

	public synchronized double getFallMidRefLevel() {
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_MID_LEVEL;
		}

		return fallMidRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
	public synchronized void setFallLowRefLevel(double level) {
		fallLowRefLevel[getVirtualSourceType()] = level;
	}

	public synchronized double getFallLowRefLevel() {
		if (ModuleSettingsModel.getInstance().getTestMode().equals(
				"Reference Clock")) {
			return DEFAULT_REF_CLK_LOW_LEVEL;
		}

		return fallLowRefLevel[getVirtualSourceType()];
	}

	@SuppressWarnings("static-access")
	public synchronized void setHysteresisLevel(double level) {
		hysteresisLevel[getVirtualSourceType()] = level;
	}

	public synchronized double getHysteresisLevel() {
		return hysteresisLevel[getVirtualSourceType()];
	}

	/**
	 * Adds a listener for changes to mid level
	 * 
	 * @param propertyName
	 *            Property name for a given bean
	 * @param listener
	 *            The listener
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
	}

	/**
	 * Add listeners.
	 * 
	 * @param listener
	 *            the listener
	 */
	public synchronized void addPropertyChangeListener(
			PropertyChangeListener listener) {
	}

	/**
	 * Remove listeners.
	 * 
	 * @param listener
	 *            the listener
	 */
	public synchronized void removePropertyChangeListener(
			PropertyChangeListener listener) {
	}

	/**
	 * 
	 * @param propertyName
	 *            the property name
	 * @param listener
	 *            the listener
	 */
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
	}

	public void doDIFFRefLevelAutosetForAllSources() {
	}

	public void doDIFFRefLevelAutosetForSelectedSource() {
	}

	public String defaultSettingString() {
		return " ";

		// TO DO test mode
	}

	public synchronized void setDefaultProperties(Properties props) {
	}

	public synchronized void setProperties(Properties props) {
	}

	public synchronized void loadProperties(Properties props) {
	}

	public void saveToStream(DataOutputStream out) {
		try {
			out.writeBytes(this.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recall from a reader
	 * 
	 * @param reader
	 */
	public void recallFromReader(BufferedReader reader) {

		// TO DO TEST MODE
	}

	/**
	 * Do auto set.
	 */
	public void doAutoset() {

        try {
            // mid ref levels are reset to zero before the autoset
            setRiseMidRefLevel(0.0);
            setFallMidRefLevel(0.0);

            setHorizontalResolution();

            // The autoset algorithm is not run for the signal test or the RClk test point
            if (!SelectAreaPanel.getSelectAreaPanel().isSigTestSelected()
                    && !ModuleSettingsModel.getInstance().getTestPoint().equals("RClk")) {

                SdaSequencer sdaSeq = SDAApp.getApplication().getSdaSequencer();

                // selects the algorithm - Ref Levels
                SdaMeasurement.getInstance().selectAlgorithmNamed("Ref Levels");

                // The mode is recorded before anything can fail, so recoverStateAfterAutoset
                // restores the user's mode.
                selectedSequenceMode = sdaSeq.getSequencingMode();

                InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();

                boolean isFileSource = inputs.getSourceType().equals("File");

                WfmpreSystemInterface wfmpreInterface = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
                double percent;
                int recordLength = 0;

                if (!isFileSource) {
                    String sourceName;

                    if (inputs.isSingleEnded()) {
                        sourceName = inputs.getDPlusSource();
                    } else {
                        sourceName = inputs.getDifferentialChannelSource();
                    }

                    if (ensureSourceOn(sourceName)) {
                        recordLength = wfmpreInterface.getRecordLength(sourceName);

                        //setting the Cursor and Gating parameters
                        setCursorGateParameters(recordLength, sourceName);

                    }

                } else { // if source is a file...

                    WdmInterface wdm = WdmAccessor.getInstance();

                    if (inputs.isSingleEnded()) {
                        recordLength = wdm.getRecordLengthForFile(inputs.getDPlusFileName());
                    } else {
                        recordLength = wdm.getRecordLengthForFile(inputs.getDifferentialFileName());
                    }

                    // -1 means the file's record length could not be read. The error is shown,
                    // state is restored, and the autoset stops.
                    if (-1 == recordLength) {
                        new MsgBoxWorker(ErrorLookupTable.getErrorString("E806"), "RT-Eye Error", 12,
                            10000).start();
                        Thread.yield();
                        recoverStateAfterAutoset();
                        return;
                    } else {

                        // This limits the acquisition to about AUTOSET_REC_LENGTH_LIMIT points
                        // from the start of the file. For example, 40000 points gives 25 percent,
                        // and 5000 points gives 200, which is capped to 100.
                        percent = ((double) AUTOSET_REC_LENGTH_LIMIT / recordLength) * 100;
                        if (percent > 100) {
                            percent = 100;
                        }

                        wdm.setAcquisitionRange(0, percent);
                    }
                }

                // selects the algorithm - Ref Levels
                SdaMeasurement.getInstance().selectAlgorithmNamed("Ref Levels");

                selectedSequenceMode = sdaSeq.getSequencingMode();

                // FreeRun is changed to Single so the sequencer stops after one pass. The stop is
                // what triggers recovery in propertyChange.
                if ("FreeRun".equals(selectedSequenceMode)) {
                    sdaSeq.setSequencingMode("Single");
                }

                // This listener receives sequencerState changes. It must be registered before
                // starting, or the end of sequencing would go unseen and the state would not be
                // restored.
                sdaSeq.addPropertyChangeListener(this);
                sdaSeq.getSdaSequencingState().setAutosetInProgress(true);

                // starts Sequencer
                sdaSeq.startSequencing();
            }

            //sets the recommended vertical scale in the DSA
            ModuleSettingsModel.getInstance().setVerticalScopeScale();

            // performs a zoomIn to see the Ref Levels
            AutosetModel.getInstance().doZoomDisplay();

        } catch (Exception ex) {
            ex.printStackTrace();
            recoverStateAfterAutoset();
        }
    }

    /**
     * Sets the acquisition range: the cursor gate when cursors are on,
     * otherwise a window of AUTOSET_REC_LENGTH_LIMIT points around the trigger.
     */
    private void setCursorGateParameters(int recordLength, String sourceName) {
        try {

            WfmpreSystemInterface wfmInterface = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
            SdaSequencer sdaSeq = SDAApp.getApplication().getSdaSequencer();
            double start, stop;

            WdmInterface wdm = WdmAccessor.getInstance();

            // Without cursors, the window is centred on the trigger point and clamped to 0..100
            // percent. For example, 100000 points gives percent 10. A pt_off of 50000 then gives
            // 45..55, and a pt_off of 2000 gives -3, which is clamped to 0..10.
            if (!sdaSeq.getSdaSequencingState().isCursorsOn()) {
                start = 0;
                stop = 100;

                if (recordLength > AUTOSET_REC_LENGTH_LIMIT) {

                    double percent = (AUTOSET_REC_LENGTH_LIMIT * 100) / ((double) recordLength);

                    // sets Data Start to 0
                    wfmInterface.setDataStart(0);
                    start = (100.0 * wfmInterface.getPt_off(sourceName) / recordLength) - (percent / 2);

                    if (start < 0) {
                        start = 0;

                    } else if (start > 100 - percent) {
                        start = 100 - percent;
                    }

                    stop = start + percent;

                }

            } else {
                // With cursors on, the gate positions are used as they are.
                start = SDAApp.getApplication().getPositionGate().getStartPosition();
                stop = SDAApp.getApplication().getPositionGate().getStopPosition();
            }

            wdm.setAcquisitionRange(start, stop);

        } catch (Exception ex) {
            recoverStateAfterAutoset();
            ex.printStackTrace();
        }

    }

	public void setHorizontalResolution() {
		ModuleSettingsModel.getInstance().setHorizScopeScale();
	}

	

	/**
	 * Gets the virtual source type (Positive, Negative or Diff) 0 => Diff, 1 =>
	 * D+, 2 => D-
	 * 
	 * @return the virtual source type
	 */
	public int getVirtualSourceType() {
		return virtualSourceType;
	}

	/**
	 * Sets the virtual source type (Positive, Negative or Diff) 0 => Diff, 1 =>
	 * D+, 2 => D-
	 * 
	 * @param virtNum
	 */
	public void setVirtualSourceType(int virtNum) {
		// Values outside 0..2 are reported and ignored, so the previous type stays selected. Every
		// array access then stays in bounds.
		if (0 <= virtNum && 2 >= virtNum) {
			virtualSourceType = virtNum;
		} else {
			System.err.println(this.getClass().getName()
					+ ".setVirtualSourceType: " + virtNum + " is invalid.");
		}
	}

	// performs the Ref Level autoset
	public synchronized void refLevelAutosetSingleEnded(String sourceName1,
			String sourceName2) {
		this.sourceName1 = sourceName1;
		this.sourceName2 = sourceName2;
		isDifferential = false;

		try {
			// make sure sources are on
			InputsInterface inputs = PCIExpressModule.getInstance()
					.getInputsInterface();
			boolean isFileSource = inputs.getSourceType().equals("File");
			if (!isFileSource) {
				if (!ensureSourceOn(this.sourceName1)) {

					return;
				}

				if (!ensureSourceOn(this.sourceName2)) {

					return;
				}

				// make sure amplitude is OK
				if (!isAmplitudeOK(this.sourceName1)) {
					return;
				}
				if (!isAmplitudeOK(this.sourceName2)) {
					return;
				}

				// Repetitive acquisition is switched off before measuring live channels.
				if (getAcqProxy().getRepetState().equalsIgnoreCase("1")) {
					getAcqProxy().setRepetState("0");
				}

				// verifies if source is reference
				// sets the clock if not activated
				if (!getWfmProxy().isSourceReference(sourceName1)
						&& !getWfmProxy().isSourceReference(sourceName2)) {
					// This starts a single-sequence acquisition only if nothing has been acquired
					// yet and neither source is a reference waveform. That way there is data to
					// measure.
					if (0 == getAcqProxy().getNumAcq()) {
						getAcqProxy().setStopCondition("SEQUENCE");
						getAcqProxy().setAcquisitionState("RUN");
					}
				}
			}
			// Perform ref Level
			refLevelAutosetLowHigh();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Note: When calling this, please provide a non null source, ie not ignored
	 */
	public synchronized void refLevelAutosetLowHigh() {
		double highPos = 0;
		double lowPos = 0;
		double highNeg = 0;
		double lowNeg = 0;
		double highDiff = 0;
		double lowDiff = 0;
		int errorCode = 0;

		try {
			// Holding the device lock keeps each set-source, set-type and read sequence together
			// against other users of the same lock.
			synchronized (((MeasurementSystemProxy) getAMeasProxy()).getDevice()) {
				// High and Low of the first source (D+, or the differential
				// source in differential mode)
				highPos = getMeasurementValue("HIGH", sourceName1);
				// This drains the whole error queue. Only the last code read is compared, and it
				// carries over into the D- check below.
				while (ScopeProxyRegistry.getRegistry()
						.getEventDispatcherProxy().isError()) {
					errorCode = ScopeProxyRegistry.getRegistry()
							.getEventDispatcherProxy().readError();
				}

				if (errorCode == 2225) {
					return;
				}
				lowPos = getMeasurementValue("LOW", sourceName1);

				if (!isDifferential) {
					// High and Low of the second source (D-)
					highNeg = getMeasurementValue("HIGH", sourceName2);
					while (ScopeProxyRegistry.getRegistry()
							.getEventDispatcherProxy().isError()) {
						errorCode = ScopeProxyRegistry.getRegistry()
								.getEventDispatcherProxy().readError();
					}
					if (errorCode == 2225) {
						return;
					}
					lowNeg = getMeasurementValue("LOW", sourceName2);

					// creates Differential values from the measurements
					// performed
					highDiff = highPos - lowNeg;
					lowDiff = lowPos - highNeg;

				} else {
					highDiff = highPos;
					lowDiff = lowPos;
				}
			}

			// calculateLevels writes through the setters, which index by the virtual source type.
			// The type must be set before each call. The sequence ends on 0, which leaves Diff
			// selected.
			if (!isDifferential) {
				// Set Positive Low Hig Mid
				setVirtualSourceType(1);
				calculateLevels(highPos, lowPos);

				// Set Negative Low, High, Mid
				setVirtualSourceType(2);
				calculateLevels(highNeg, lowNeg);
			}

			// Set Diff Low, High, High Tran, Low Tran, Mid (rise and fall
			// points)
			setVirtualSourceType(0);
			calculateLevels(highDiff, lowDiff);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Note: When calling this, please provide a non null source, ie not ignored
	 * 
	 * @param sourceName1
	 *            the name of the source
	 */
	public synchronized void refLevelAutosetDiff(String sourceName1) {
		this.sourceName1 = sourceName1;
		isDifferential = true;

		try {
			// make sure sources are on
			InputsInterface inputs = PCIExpressModule.getInstance()
					.getInputsInterface();
			boolean isFileSource = inputs.getSourceType().equals("File");
			if (!isFileSource) {
				if (!ensureSourceOn(this.sourceName1)) {
					return;
				}

				// make sure amplitude is OK
				if (!isAmplitudeOK(this.sourceName1)) {
					return;
				}

				// verifies if source is reference
				// sets the clock if not activated
				if (!getWfmProxy().isSourceReference(sourceName1)) {
					if (0 == getAcqProxy().getNumAcq()) {
						getAcqProxy().setStopCondition("SEQUENCE");
						getAcqProxy().setAcquisitionState("RUN");
					}
				}
			}
			// Perform ref Level
			refLevelAutosetLowHigh();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/** GETTING THE ACQUISITION SYSTEM INTERFACE PROXY */
	private AcquisitionSystemInterface getAcqProxy() {
		if (null == aAcqProxy) {
			try {
				aAcqProxy = ScopeProxyRegistry.getRegistry()
						.getAcquisitionSystemProxy();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return aAcqProxy;
	}

	/** GETTING THE WAVEFORM ACCESS INTERFACE PROXY */
	private WaveformAccessInterface getWfmProxy() {
		if (null == aWfmProxy) {
			try {
				aWfmProxy = ScopeProxyRegistry.getRegistry()
						.getWaveformAccessProxy();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return aWfmProxy;
	}

	/**
	 * Ensure that source is on
	 * 
	 * @param sourceName
	 *            the name of the source
	 */
	private boolean ensureSourceOn(String sourceName) {
		try {
			if (getWfmProxy().isSourceOn(sourceName)) {
				return true;
			}

			try {
				getWfmProxy().turnOnSource(sourceName);
				return true;
			} catch (SourceInvalidException t) {
				// Any failure to turn the source on, including SourceInvalidException, ends in
				// false. The callers then abandon the autoset.
				if (!SwingUtilities.isEventDispatchThread()) {
					Thread.yield();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks that the peak-to-peak amplitude of the source is not below its
	 * vertical scale; otherwise the user is asked whether to continue.
	 * 
	 * @param source
	 * @return false if the user declines or the check fails
	 */
	private boolean isAmplitudeOK(String source) {
		try {
			double peakToPeak = 0;
			double volsDiv = 0;

			synchronized (((MeasurementSystemProxy) getAMeasProxy()).getDevice()) {
				getAMeasProxy().setImmediateSource1(source);
				getAMeasProxy().setImmediateType("PK2PK");
				peakToPeak = getAMeasProxy().getImmediateValue();
				volsDiv = getVertProxy().getScaleForChannel(source);

				// The error queue is drained here so later error checks in refLevelAutosetLowHigh
				// see only errors raised by their own measurements.
				while (ScopeProxyRegistry.getRegistry()
						.getEventDispatcherProxy().isError()) {
					ScopeProxyRegistry.getRegistry()
							.getEventDispatcherProxy().readError();
				}

			}
			// The amplitude counts as low when peak-to-peak is below one division of the vertical
			// scale. Off the event dispatch thread no dialog is shown and the check passes.
			if (peakToPeak < volsDiv) {
				if (!SwingUtilities.isEventDispatchThread()) {
					return true;
				} else {
					String msg = "The amplitude of "
							+ source
							+ " is low. Ref Levels will be of low quality. \n                       Do you wish to continue?";

					int result = JOptionPane.showConfirmDialog(null, msg,
							"Low Amplitude Confirmation Dialog",
							JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.YES_OPTION)
						return true;
					else
						return false;
				}

			}
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
		return true;
	}

	/** GETTING THE MEASUREMENT SYSTEM INTERFACE PROXY */
	private MeasurementSystemInterface getAMeasProxy() {
		if (null == aMeasProxy) {
			try {
				aMeasProxy = ScopeProxyRegistry.getRegistry()
						.getMeasurementSystemProxy();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return aMeasProxy;
	}

	/**
	 * Returns the vertical system proxy
	 * 
	 * @return the vertSysInf
	 */
	private VerticalSystemInterface getVertProxy() {
		if (null == vertProxy) {
			try {
				vertProxy = ScopeProxyRegistry.getRegistry()
						.getVerticalSystemProxy();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return vertProxy;
	}

	/**
	 * Gets the measurement value.
	 * 
	 * @return the measurement value
	 */
	private double getMeasurementValue(String measurementType, String sourceName) {
		// A null source falls back to the last one used. A non-null source becomes the new
		// remembered one.
		if (null == sourceName) {
			sourceName = this.sourceName;
		} else {
			this.sourceName = sourceName;
		}

		if ("File".equals(PCIExpressModule.getInstance().getInputsInterface().getSourceType())) {
			InputsInterface inputs = PCIExpressModule.getInstance().getInputsInterface();
			// In single-ended mode the D+ file is used when the source matches sourceName1, and
			// the D- file otherwise.
			String fileName = isDifferential ? inputs.getDifferentialFileName()
					: sourceName.equals(sourceName1) ? inputs.getDPlusFileName() : inputs.getDMinusFileName();
			String fileFullPath = null;
			try {
				fileFullPath = WdmAccessor.getInstance().readFromWfmFile(
						fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The path returned for the waveform file is forced to the ".dat" data file before
			// reading.
			if (!fileFullPath.endsWith(".dat")) {
				fileFullPath = fileFullPath + ".dat";
			}
			return getMeasuremntValueForFile(measurementType, fileFullPath);
		}

		getAMeasProxy().setImmediateSource1(sourceName);
		getAMeasProxy().setImmediateType(measurementType);

		return getAMeasProxy().getImmediateValue();
	}

	private double getMeasuremntValueForFile(String measType, String path) {
		// Results are cached per path for the life of this object, so each file is read and
		// histogrammed only once.
		Object value = alreadyCalculatedFiles.get(path);
		if (value != null) {
			return getValueFor((double[]) value, measType);
		}

		double values[] = readDoubleFromFile(path);
		double[] calculatedValue = calculateHistogram(values);
		alreadyCalculatedFiles.put(path, calculatedValue);
		return getValueFor(calculatedValue, measType);
	}

	private double getValueFor(double[] values, String measType) {
		if (measType.equals("MINIMUM")) {
			return values[0];
		} else if (measType.equals("MAXIMUM")) {
			return values[1];
		} else if (measType.equals("LOW")) {
			return values[2];
		} else if (measType.equals("HIGH")) {
			return values[3];
		}

		// A measurement type other than the four above yields -1.
		return -1;
	}

	/**
	 * Coverts byte[] to double[] and returns double[].
	 */
	private static double[] readDoubleFromFile(String filePath) {
		double[] rv = null;
		DataInputStream wfmFile = null;
		long fileLen = new File(filePath).length();
		// Only whole 8-byte values are read. Trailing bytes past a multiple of 8 are ignored.
		long num = fileLen / 8;
		byte[] arr = new byte[8];

		try {
			rv = new double[(int) num];
			wfmFile = new DataInputStream(new FileInputStream(new File(filePath)));
			for (int i = 0; i < num; i++) {
				wfmFile.read(arr);
				rv[i] = convertToDoubleFromBytes(arr);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (null != wfmFile) wfmFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rv;
	}

	private static double convertToDoubleFromBytes(byte[] b) throws Exception {
		long l = 0;
		// The bytes are little-endian, with b[0] least significant. Each byte is sign-extended
		// when cast to long, so the mask keeps only its own eight bits.
		l = (((long) b[7]) << 56 & 0xff00000000000000L)
				| (((long) b[6]) << 48 & 0x00ff000000000000L)
				| (((long) b[5]) << 40 & 0x0000ff0000000000L)
				| (((long) b[4]) << 32 & 0x000000ff00000000L)
				| (((long) b[3]) << 24 & 0x00000000ff000000L)
				| (((long) b[2]) << 16 & 0x0000000000ff0000L)
				| (((long) b[1]) << 8 & 0x000000000000ff00L)
				| (((long) b[0]) & 0x00000000000000ffL);
		return Double.longBitsToDouble(l);
	}

	private static double[] calculateHistogram(double[] values) {
		double[] histArray = null;

		if (0 < values.length) {
			double maxValue;
			double minValue;

			maxValue = minValue = values[0];
			for (int ii = 1; ii < values.length; ii++) {
				double value = values[ii];
				if (value < minValue) {
					minValue = value;
				} else if (value > maxValue) {
					maxValue = value;
				}
			}
			histArray = new double[2];
			histArray[0] = minValue;
			histArray[1] = maxValue;
		}

		// calculate High And Low all for File
		double[] highLow = calculateHighLow(values, histArray[0], histArray[1],
				255);
		// The layout is [MIN, MAX, LOW, HIGH]. getValueFor depends on this order.
		double[] results = new double[4];
		results[0] = histArray[0];// MIN
		results[1] = histArray[1];// MAX
		results[2] = highLow[0]; // LOW
		results[3] = highLow[1]; // HIGH

		return results;
	}

	/**
	 * Calculates High and Low All for Files
	 * 
	 * @param values
	 * @param min
	 * @param max
	 * @param bins
	 * @return
	 */
	private static double[] calculateHighLow(double[] values, double min,
			double max, int bins) {
		double range = max - min;
		double binRange = range / bins;
		double bottom = min;

		// There is one extra slot because a sample equal to max maps to index bins. (max - min) /
		// binRange is 255 when bins is 255.
		int[] histogram = new int[bins + 1];
		int index = 0;
		for (int i = 0; i < values.length; i++) {
			index = (int) ((values[i] - bottom) / binRange);
			histogram[index]++;
		}
		// With 255 bins, the low peak is searched in bins 0..126 and the high peak in 128..255.
		// The upper bound passed to findMax is exclusive.
		int[] twoMax = { findMax(histogram, 0, bins / 2),
				findMax(histogram, bins / 2 + 1, bins + 1) };

		int low = twoMax[0];
		int high = twoMax[1];

		double[] doubleHighLow = new double[2];
		// The level is the lower edge of the winning bin, not its centre.
		doubleHighLow[0] = low * binRange + bottom;
		doubleHighLow[1] = high * binRange + bottom;

		return doubleHighLow;
	}

	/**
	 * Find max.
	 * 
	 * @param data
	 *            the data
	 * @param min
	 *            first index searched
	 * @param max
	 *            index after the last one searched
	 * 
	 * @return the index of the max value, or -1
	 */
	private static int findMax(int[] data, int min, int max) {
		// find the peak
		int indexOfLevel = -1;
		if (0 < data.length) {
			int maxCount = -1;
			for (int ii = min; ii < max; ii++) {
				// The strict comparison keeps the first index on ties. Starting maxCount at -1
				// means a range of all-zero bins still returns its first index.
				if (data[ii] > maxCount) {
					maxCount = data[ii];
					indexOfLevel = ii;
				}
			}

		}

		return indexOfLevel;
	}

	private void calculateLevels(double high, double low) {

		try {
			// Set Rise High Ref Level
			setRiseHighRefLevel(low + .80 * (high - low));

			// Set Rise Mid Ref Level
			if (ModuleSettingsModel.getInstance().getProbeType().equals(
					"Single Ended")) {
				setRiseMidRefLevel(low + .50 * (high - low));
			} else {
				setRiseMidRefLevel(0.0);
			}

			// Set Rise Low Ref Level
			setRiseLowRefLevel(low + .20 * (high - low));

			// Set Fall High Ref Level
			setFallHighRefLevel(low + .80 * (high - low));

			// Set Fall Mid Ref Level
			if (ModuleSettingsModel.getInstance().getProbeType().equals(
					"Single Ended")) {
				setFallMidRefLevel(low + .50 * (high - low));
			} else {
				setFallMidRefLevel(0.0);
			}

			// Set Fall Low Ref Level
			setFallLowRefLevel(low + .20 * (high - low));

			// Set Hysteresis Level
			setHysteresisLevel(DEFAULT_HYSTERESIS * (high - low));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method for listening PropertyChanges
	 * 
	 * @param evt
	 *            the PropertyChange event
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		// Events are handled only while PCI Express is the active module.
		if (ModuleModel.getInstance().getActiveModuleName().equals(
				PCIExpressModule.getInstance().getModuleName())) {
			if (name == null || name.equals("")) {
				return;
			}
			if (name.equals("sequencerState")) {
				// Any sequencer state other than "Sequencing" ends the autoset. Settings are
				// restored and the remote variable is reset to "Ready".
				if (!"Sequencing".equals((String) evt.getNewValue())) {
					recoverStateAfterAutoset();
					// This listener is removed again on the first "allExecuteComplete" event
					// below.
					CompositeAlgorithm.getInstance().addPropertyChangeListener(
							"allExecuteComplete", this);
					ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue(REF_LEVEL_AUTOSET_PROPERTY,"Ready");
				}
			} else if ("allExecuteComplete".equals(name)) {
				CompositeAlgorithm.getInstance().removePropertyChangeListener(
						"allExecuteComplete", this);
			} else if (name.equals(REF_LEVEL_AUTOSET_PROPERTY)) {
				String value = (String) evt.getNewValue();
				if (value == null || value.equals(""))
					return;
				// A remote client sets autosetPCE to "Run" to start an autoset. The variable reads
				// "Ready" from construction and after each completion.
				if (value.equals("Run")) {
					doAutoset();
				}
			}
		}
	}

	private void recoverStateAfterAutoset() {
		SdaSequencer sdaSeq = SDAApp.getApplication().getSdaSequencer();
		sdaSeq.getSdaSequencingState().setAutosetInProgress(false);

		// This restores the sequencing mode saved in doAutoset, undoing the FreeRun-to-Single
		// change.
		if (!sdaSeq.getSequencingMode().equals(selectedSequenceMode))
			sdaSeq.setSequencingMode(selectedSequenceMode);

		SdaMeasurement.getInstance().selectAlgorithmNamed("Composite Algorithm");
		sdaSeq.removePropertyChangeListener(this);
	}
	
    public Vector submitPropertyNames(){
		Vector rc;

		rc = new Vector();
		// autosetPCE is the only variable exposed for remote access. propertyChange reacts to it.
		rc.addElement(REF_LEVEL_AUTOSET_PROPERTY);

		return rc;
	}
}
