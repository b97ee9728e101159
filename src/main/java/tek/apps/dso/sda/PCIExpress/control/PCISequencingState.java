/*
 * Runs each measurement sequence for this module and either sends it through the inherited
 * measurement path or through an external SigTest run. Each sequence first passes a licence and
 * enable check. When SigTest is selected outside autoset, executeSigTest checks the sample
 * interval, prepares the waveform data manager, and picks the input files or live sources. It then
 * either produces a data file for a SigTest instance that is already running, or points the
 * registry at the file and launches sigtest.exe. For ordinary measurements, processItem sets
 * MATLAB jitter and filter options before the inherited measurement and restores them afterwards,
 * always on the MATLAB event queue.
 */
package tek.apps.dso.sda.PCIExpress.control;

import java.util.Enumeration;

import javax.swing.JOptionPane;

import tek.apps.dso.proxies.HorizontalSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.WaveformAccessInterface;
import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.SigTestIntegrator;
import tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.PCIExpress.ui.meas.SigTestConfigPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencingState;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.MATLABException;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.WdmInterface;
import tek.swing.support.MsgBoxWorker;
import tek.util.Sequencer;
import tek.util.TekISDMgr;

import tekjava2matlab.TekJava2MATLAB;

/**
 * Overrides three sequencing hooks of SdaSequencingState; everything not overridden here,
 * including the sequencer link given to the constructor, comes from the superclass.
 */
public class PCISequencingState extends SdaSequencingState
{
    public static final String EXECUTE_SIG_TEST = "executeSigTest";
    
    public PCISequencingState(Sequencer argParent)
    {
        super(argParent);
    }
    
    protected void initializeScopeSettings() throws Exception
    {
    	// The SigTest choice is read from the panel singleton on every call, so a change in the UI
    	// takes effect at the next sequence without any cached state.
    	if (!SelectAreaPanel.getSelectAreaPanel().isSigTestSelected())
    	{
    		super.initializeScopeSettings();
    	}
    	else
    		if (ensureSourcesOn())
    		{
            	// This branch runs only after ensureSourcesOn has reported success, so the
            	// waveform proxy queries below act on sources that are switched on.
            	WaveformAccessInterface waveformAccessProxy = 
            		ScopeProxyRegistry.getRegistry().getWaveformAccessProxy();
                int i = 0;
                InputsInterface inputsAdapter = 
                    ModuleModel.getInstance().getActiveModule().getInputsInterface();
                // i becomes 1 when any selected source is not a reference waveform. For example,
                // with D+ on a live channel and D- on a reference it is 1, and with both on
                // references it is 0.
                if (inputsAdapter.isSingleEnded())
    			{
    				String[] sources =
    					inputsAdapter.getDPlusMinusSrcArrayForCombinedSource();
    				i = !waveformAccessProxy.isSourceReference(sources[0]) || 
    					!waveformAccessProxy.isSourceReference(sources[1]) ? 1 : 0;
    			}
    			else
    				i = !waveformAccessProxy.isSourceReference(
    					inputsAdapter.getDifferentialChannelSource()) ? 1 : 0;

        		// SigTest mode skips the inherited scope setup and only prepares for acquisition,
        		// and only once the sources are confirmed on.
        		initializeForAcquisition();
    		}
    		else
    			System.err.println(getClass().getName() + 
    				".initializeScopeSettings: unable to turn on waveform sources.");
    }
    
    protected void processSequenceItems(Enumeration argVal)
    {
    	try
    	{    		
    		// Starts as true, so it stays true when no licence document exists or when the licence
    		// check throws.
    		boolean isAllowed = true;
    		
    		// Disabling the Application if it is not Allowed to Run.
    		if (SDAApp.getApplication().getActiveModule().isModulePermanent())
    		{
        		try
        		{
                    // Enabling the Application if the .ids file has not been generated.
        			TekISDMgr objTekISDMgr = new TekISDMgr();
        			// The licence check runs only when a document is present; a null document
        			// leaves the module allowed.
        			if(null != objTekISDMgr.getDocument())
            		      isAllowed = objTekISDMgr.isAllowed(SDAApp.getApplication().getActiveModule().getAppNumber());
        		}
        		catch(Exception e)
        		{
        			// The message is printed and isAllowed keeps its current value, so an error
        			// during the licence lookup does not block the run.
        			System.out.println(e.getMessage());
        			// Enabling the Application for all the Program Exceptions.
        		}
        		
        		if(isAllowed == true) {
        			// Even with SigTest selected, an autoset in progress goes through the
        			// inherited path, so autoset never launches SigTest.
        			if (!isAutosetInProgress() && SelectAreaPanel
        				.getSelectAreaPanel().isSigTestSelected())
        			{
        				executeSigTest();
        			}
        			else {
        				super.processSequenceItems(argVal);
        			}
        		}
        		else {
        			//defer sequencer, put up msg box
        			getParent().stopSequencing();
        			// Sequencing is stopped before the warning box is built, so no further items
        			// run while the user reads the message.
        			MsgBoxWorker msgBox = new MsgBoxWorker(SDAApp.getApplication()
        				.getActiveModule().getModuleName() + " is not allowed to run " +
        				"on this scope since the scope does not have the " + 
        				"required features to run the application.", 
        				"Warning", 11, 0);
        			msgBox.start();
        			// Yielding gives the message box worker thread a chance to start before this
        			// thread returns.
        			Thread.yield();
        		}
    		}
    		else
    		{
    			//defer sequencer, put up msg box
    			getParent().stopSequencing();
    			// A module that is not permanent takes the same stop-and-warn path, with a shorter
    			// message.
    			MsgBoxWorker msgBox = new MsgBoxWorker(SDAApp.getApplication()
    				.getActiveModule().getModuleName() + " is not enabled.", "Warning", 
    				11, 0);
    			msgBox.start();
    			Thread.yield();
    		}
    	}
    	catch(Throwable ex)
    	{
    		// Every Throwable, including Errors, is printed and not rethrown, so the caller sees a
    		// normal return.
    		ex.printStackTrace();
    	}
    }
    
    // Measure data
    protected void processItem(Object argVal)
    {
        boolean changeFilterState = false;
        boolean constrainJitterToDJ = false;
        SdaMeasurement measurementProxy = SdaMeasurement.getInstance();
        // For example, test point "RClk" with "Jitter @ 12 BER" active sets both flags. Any other
        // test point with "Jitter @ BER" active sets only constrainJitterToDJ. A null test point
        // takes the else branch.
        if (ModuleSettingsModel.getInstance().getTestPoint()!=null &&
            ModuleSettingsModel.getInstance().getTestPoint().equals("RClk"))
        {
	        if (measurementProxy.getActiveAlgorithms().contains(
	            measurementProxy.getAlgorithmNamed("TIE Jitter")) ||
	            measurementProxy.getActiveAlgorithms().contains(
	            measurementProxy.getAlgorithmNamed("Jitter @ 6 BER")) ||
	            measurementProxy.getActiveAlgorithms().contains(
	                measurementProxy.getAlgorithmNamed("Jitter @ 12 BER")))
	        {
	            changeFilterState = true;
	            constrainJitterToDJ = true;
	        }
        }
        else
        {
	        if (measurementProxy.getActiveAlgorithms().contains(
		            measurementProxy.getAlgorithmNamed("Jitter @ BER")))
	        {
	            constrainJitterToDJ = true;
	        }
        }

        if (changeFilterState)
        {
            // Enables the reference clock filter for this module name before the measurement; the
            // work is wrapped so it can run on the MATLAB queue.
            Runnable task = new Runnable()
            {
                public void run()
                {
                    setModuleName("PCIExpress");
                    // to return the file state back to normal at the end
                    // the filters will have to be set back to a state of "none"
                    setFilterState("1");
                }
            };
            try
            {
                // invokeAndWait blocks until the task finishes, so the filter is in place before
                // super.processItem measures.
                MatlabEventQueue.invokeAndWait(this, task);
            }
            catch (Exception ex)
            {
            	System.out.println(
            		getClass().getName() + 
            		".execute: Sequencing stopped do to problem in ..."
            		);
            	ex.printStackTrace();
            	// A failure stops the application sequencer, but this method still goes on to the
            	// remaining steps and the measurement.
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
            catch (Throwable th)
            {
            	System.out.println(
            		getClass().getName() + ".execute: " +
            		"\n\tERROR - " + th.getMessage()
            		);
            	th.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
        }
        
        if (constrainJitterToDJ)
        {
            Runnable task = new Runnable()
            {
                public void run()
                {
                    // The argument carries its own MATLAB quotes, so the evaluated call is
                    // measJitterCore('setDJModel','dualDirac').
                    setDJMethod("'dualDirac'");
                }
            };
            try
            {
                MatlabEventQueue.invokeAndWait(this, task);
            }
            catch (Exception ex)
            {
            	System.out.println(
            		getClass().getName() + 
            		".execute: Sequencing stopped do to problem in ..."
            		);
            	ex.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
            catch (Throwable th)
            {
            	System.out.println(
            		getClass().getName() + ".execute: " +
            		"\n\tERROR - " + th.getMessage()
            		);
            	th.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
        }
            
        // The inherited measurement runs between the setup tasks above and the restore tasks
        // below, so it sees the temporary filter and DJ settings.
        super.processItem(argVal);
        
        // Restores the filter in the same order it was set: module name first, then the flag, here
        // back to "None" and 0.
        if (changeFilterState)
        {
            Runnable task = new Runnable()
            {
                public void run()
                {
                    setModuleName("None");
                    // to return the file state back to normal at the end
                    // the filters will have to be set back to a state of "none"
                    setFilterState("0");
                }
            };
            try
            {
                MatlabEventQueue.invokeAndWait(this, task);
            }
            catch (Exception ex)
            {
            	System.out.println(
            		getClass().getName() + 
            		".execute: Sequencing stopped do to problem in ..."
            		);
            	ex.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
            catch (Throwable th)
            {
            	System.out.println(
            		getClass().getName() + ".execute: " +
            		"\n\tERROR - " + th.getMessage()
            		);
            	th.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
        }

        if (constrainJitterToDJ)
        {
            Runnable task = new Runnable()
            {
                public void run()
                {
                    // Returns the DJ model to 'histogram' after the measurement, again as a quoted
                    // MATLAB literal.
                    setDJMethod("'histogram'");
                }
            };
            try
            {
                MatlabEventQueue.invokeAndWait(this, task);
            }
            catch (Exception ex)
            {
            	System.out.println(
            		getClass().getName() + 
            		".execute: Sequencing stopped do to problem in ..."
            		);
            	ex.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
            catch (Throwable th)
            {
            	System.out.println(
            		getClass().getName() + ".execute: " +
            		"\n\tERROR - " + th.getMessage()
            		);
            	th.printStackTrace();
            	SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
        }
    }
    
    /**
     * Calls measJitterCore('setSeparationMethod', arg) in the MATLAB engine. argMethod is pasted
     * in as is, so the caller must pass a valid MATLAB literal, quotes included.
     */
    private void setSeperationMethod(String argMethod)
    {
    	Boolean result = null;
        String scriptName = "measJitterCore";
        
        try
        {
            TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
            // Clearing exists first makes sure the value read back comes from this exist call and
            // not from an earlier one.
            tekJava2Matlab.engEvalString("clear exists; exists = exist('"
            	+ scriptName + "')");
            double exists = tekJava2Matlab.engGetScalarDouble("exists");
            
            // The code treats NaN from the engine as the variable not being there.
            if (Double.isNaN(exists))
            {
                throw new MATLABException(
                    "MATLAB: Undefined variable 'exists'");
            }
            else if(1.0 >= exists || 7.0 <= exists)
            {
                // MATLAB exist codes 2 to 6 (file, MEX, Simulink, built-in, P-file) pass. 0 (not
                // found), 1 (variable) and 7 or higher (folder, class) throw.
                throw new MATLABException(
                    "MATLAB: Undefined function measDiff...");
            }
            
            // Clears err so that a script that never assigns it is detected by the NaN check below
            // and not by a stale value.
            tekJava2Matlab.engEvalString("clear err;");
            
            String evalString = "[err] = " + scriptName + "('setSeparationMethod',"
            	+ argMethod + ");";
            tekJava2Matlab.engEvalString(evalString);
            
            double err = tekJava2Matlab.engGetScalarDouble("err");
            if (Double.isNaN(err))
            {
                throw new MATLABException("MATLAB: Undefined variable 'err'");
            }
            else if (0.0 != err)
            {
                // Any nonzero err from the script is reported with the exact command string that
                // produced it.
                throw new MATLABException("MATLAB: Error " + err
                    + " occured while executing " + evalString);
            }
        }
        catch (Exception ex)
        {
            // Engine and script errors are printed here and never reach the caller, so callers
            // cannot tell whether the setting was applied.
            ex.printStackTrace();
        }
    }

    
    /**
     * Same check-then-call sequence as the other helpers, sending
     * measJitterCore('setPatternLength', arg), with the argument inserted verbatim.
     */
    private void setPatternLength(String argPatternLen)
    {
    	Boolean result = null;
        String scriptName = "measJitterCore";
        
        try
        {
            TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
            tekJava2Matlab.engEvalString("clear exists; exists = exist('"
            	+ scriptName + "')");
            double exists = tekJava2Matlab.engGetScalarDouble("exists");
            
            if (Double.isNaN(exists))
            {
                throw new MATLABException(
                    "MATLAB: Undefined variable 'exists'");
            }
            else if(1.0 >= exists || 7.0 <= exists)
            {
                throw new MATLABException(
                    "MATLAB: Undefined function measDiff...");
            }
            
            tekJava2Matlab.engEvalString("clear err;");
            
            String evalString = "[err] = " + scriptName + "('setPatternLength',"
        	+ argPatternLen + ");";
            tekJava2Matlab.engEvalString(evalString);
            
            double err = tekJava2Matlab.engGetScalarDouble("err");
            if (Double.isNaN(err))
            {
                throw new MATLABException("MATLAB: Undefined variable 'err'");
            }
            else if (0.0 != err)
            {
                throw new MATLABException("MATLAB: Error " + err
                    + " occured while executing " + evalString);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Sends measJitterCore('setDJModel', arg). processItem calls it with the quoted literals
     * 'dualDirac' and 'histogram'.
     */
    private void setDJMethod(String argVal)
    {
        Boolean result;
        String scriptName = "measJitterCore";
        
        try
        {
            TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
            tekJava2Matlab.engEvalString("clear exists; exists = exist('"
                + scriptName + "')");
            double exists = tekJava2Matlab.engGetScalarDouble("exists");
            
            if (Double.isNaN(exists))
            {
                throw new MATLABException(
                    "MATLAB: Undefined variable 'exists'");
            }
            else if(1.0 >= exists || 7.0 <= exists)
            {
                throw new MATLABException(
                    "MATLAB: Undefined function measDiff...");
            }
            
            tekJava2Matlab.engEvalString("clear err;");
            
            String evalString = "[err] = " + scriptName + "('setDJModel',"
                + argVal + ");";
            tekJava2Matlab.engEvalString(evalString);
            
            double err = tekJava2Matlab.engGetScalarDouble("err");
            if (Double.isNaN(err))
            {
                throw new MATLABException("MATLAB: Undefined variable 'err'");
            }
            else if (0.0 != err)
            {
                throw new MATLABException("MATLAB: Error " + err
                    + " occured while executing " + evalString);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Calls RefClkFilterPCIFBD('set','module', ...) and adds the quotes itself. For example,
     * setModuleName("None") evaluates [err] = RefClkFilterPCIFBD('set','module', 'None');.
     */
    private void setModuleName(String argVal)
    {
        Boolean result;
        String scriptName = "RefClkFilterPCIFBD";
        
        try
        {
            TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
            tekJava2Matlab.engEvalString("clear exists; exists = exist('"
                + scriptName + "')");
            double exists = tekJava2Matlab.engGetScalarDouble("exists");
            
            if (Double.isNaN(exists))
            {
                throw new MATLABException(
                    "MATLAB: Undefined variable 'exists'");
            }
            else if(1.0 >= exists || 7.0 <= exists)
            {
                throw new MATLABException(
                    "MATLAB: Undefined function measDiff...");
            }
            
            tekJava2Matlab.engEvalString("clear err;");
            
            String evalString = "[err] = " + scriptName + "('set','module', " +
                "'" + argVal + "');";
            tekJava2Matlab.engEvalString(evalString);
            
            double err = tekJava2Matlab.engGetScalarDouble("err");
            if (Double.isNaN(err))
            {
                throw new MATLABException("MATLAB: Undefined variable 'err'");
            }
            else if (0.0 != err)
            {
                throw new MATLABException("MATLAB: Error " + err
                    + " occured while executing " + evalString);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Passes argVal unquoted, so "1" and "0" reach RefClkFilterPCIFBD('set','isFilter', ...) as
     * MATLAB numbers, not strings.
     */
    private void setFilterState(String argVal)
    {
        Boolean result;
        String scriptName = "RefClkFilterPCIFBD";
        
        try
        {
            TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
            tekJava2Matlab.engEvalString("clear exists; exists = exist('"
                + scriptName + "')");
            double exists = tekJava2Matlab.engGetScalarDouble("exists");
            
            if (Double.isNaN(exists))
            {
                throw new MATLABException(
                    "MATLAB: Undefined variable 'exists'");
            }
            else if(1.0 >= exists || 7.0 <= exists)
            {
                throw new MATLABException(
                    "MATLAB: Undefined function measDiff...");
            }
            
            tekJava2Matlab.engEvalString("clear err;");
            
            String evalString = "[err] = " + scriptName + "('set','isFilter', " +
                argVal + ");";
            tekJava2Matlab.engEvalString(evalString);
            
            double err = tekJava2Matlab.engGetScalarDouble("err");
            if (Double.isNaN(err))
            {
                throw new MATLABException("MATLAB: Undefined variable 'err'");
            }
            else if (0.0 != err)
            {
                throw new MATLABException("MATLAB: Error " + err
                    + " occured while executing " + evalString);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    //Execute SigTest
    // CheckSigTestResolution for PCIEx
    private boolean checkSigTestResolution()
    {
    	// Sources other than live ones, such as files or references, skip the check and count as
    	// resolved.
    	boolean resolved = true;
    	if (ModuleModel.getInstance().getActiveModule()
            .getInputsInterface().getSourceType().equals("Live"))
		{
        	HorizontalSystemInterface horizontalSystemProxy = 
        		ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy();
        	
    		// Duration divided by record length is rounded to whole picoseconds and must equal 50
    		// ps. For example, 20 µs over 400,000 points gives 50 ps and passes, and 200,000
    		// points gives 100 ps and fails.
    		if ((Math.round(horizontalSystemProxy.getAcqDuration() / 
				horizontalSystemProxy.getAcqLength() * 1e12) / 1e12) != 50e-12)
    		{
    			resolved = false;
    		}
		}
    	
    	return resolved;
    }
    
    private void executeSigTest()
    {
    	// With a wrong sample interval the user gets warning W101 and nothing else runs: no data
    	// manager setup and no SigTest.
    	if (!checkSigTestResolution())
    	{
	        Notifier.getInstance().notifyWarning("W101:");
	        return;
    	}
    	
        // The data manager must be initialised before its accessor is fetched and configured
        // below.
        initializeWdm();
        WdmInterface wdmAccessor = getWdmAccessor();

        InputsInterface inputsAdapter = ModuleModel
            .getInstance().getActiveModule().getInputsInterface();
        
        // A "File" source type marks simulation mode, where inputs come from files on disk rather
        // than scope sources.
        boolean isSimulation = inputsAdapter.getSourceType().equals("File");

        try
        {
            if (!isAutosetInProgress())
            {
                // Cursor gating is used only for live data. In simulation, or when cursors are
                // off, the whole record is used.
                if (isCursorsOn() && !isSimulation)
                {
                    // use track range
                    wdmAccessor.setAcquisitionRange(
                        SDAApp.getApplication().getPositionGate()
                            .getStartPosition(), 
                        SDAApp.getApplication().getPositionGate()
                            .getStopPosition());
                }
                else
                {
                    // use the entire acquisition length
                    wdmAccessor.setAcquisitionRange(0.0, 100.0);
                }
            }
            // No new acquisition is requested when the mode is "Single No Acq" or when data comes
            // from references or files; in those cases the mask is 0.
            if ("Single No Acq".equals(getParent().getSequencingMode())
                || inputsAdapter.getSourceType().equals("Ref")
                || inputsAdapter.getSourceType().equals("File"))
            {
                wdmAccessor.setAccessRequestMask(0);
            }
            else
            {
                wdmAccessor.setAccessRequestMask(0x10000000);
            }
        }
        catch (Exception ex)
        {}

        String sigTestDataFile = null;
        String sigTestComplementFile = null;

        boolean isCsvDataFile = false;
		// Single-ended inputs supply a D+ and a D- name, and differential inputs supply one name;
		// the complement name stays null in the differential case.
		if (inputsAdapter.isSingleEnded())
		{
            if (isSimulation)
            {
                sigTestDataFile = inputsAdapter.getDPlusFileName();
                sigTestComplementFile = inputsAdapter.getDMinusFileName();
                
                // Both files must pass fileCheck; if either fails, error 702 is raised and the
                // sequencer is stopped.
                if (!fileCheck(sigTestDataFile) || !fileCheck(sigTestComplementFile))
                {
                    processErrorID(702);        
                    stopSequencing();
                }
            }
            else
            {
    		    sigTestDataFile = inputsAdapter.getDPlusSource();
    		    sigTestComplementFile = inputsAdapter.getDMinusSource();
            }
		}
		else
		{
            if (isSimulation)
            {
                sigTestDataFile = inputsAdapter.getDifferentialFileName();
                // The test ignores case, so "Run1.CSV" also counts as CSV and skips SigTest file
                // generation later on.
                if (sigTestDataFile.toLowerCase().endsWith(".csv"))
                {
                	isCsvDataFile = true;
                }
                // A missing differential file raises error 702, stops sequencing, and returns
                // before any output is produced.
                if (!fileCheck(sigTestDataFile))
                {
                    processErrorID(702);        
                    stopSequencing();
                    return;
                }
            }
            else
            {
                // With live inputs, source names are passed on in place of file names.
                sigTestDataFile = inputsAdapter.getDifferentialChannelSource();
            }
		}
        
        SigTestIntegrator sigTestDataAccessor =
            SigTestIntegrator.getSigTestIntegrator();

        String sigTestOutDataFile = null;
        String sigTestOutputDir = 
        	SigTestConfigPanel.getSigTestConfigPanel().getSigTestOutputDir();
        
        // The device id from the module settings is passed to performSIGTEST as the SigTest
        // executable argument.
        String sigTestExeFile = ModuleSettingsModel.getInstance().getDeviceId();
        
        String data = "";
        if (!isCsvDataFile)
        {
        	// Non-CSV input is converted by the data manager into a SigTest data file in the
        	// output directory, and the path of that file is returned.
        	sigTestOutDataFile = wdmAccessor.performSIGTEST(
        		sigTestDataFile, sigTestComplementFile, sigTestExeFile, sigTestOutputDir);
        }
        else
        {
        	// CSV input is used as it is; its path is built by joining the output directory and
        	// the name with a backslash, for example "<outDir>\run1.csv".
        	sigTestOutDataFile = sigTestOutputDir + "\\" + sigTestDataFile;
        }
        
        // A null or empty path only prints a message; no dialog appears and SigTest is not
        // launched.
        if ((null == sigTestOutDataFile) || (sigTestOutDataFile.length() == 0))   
        {
            System.err.println("SigTest - Data File Name is null");
        }
       
        else
        {
            // If SigTest is already running, the user is only told the file path and loads the
            // file there.
            if (sigTestDataAccessor.IsRunning())
            {   
                String message = "File \"" + sigTestOutDataFile + "\"" +             
                                   "has been generated \n for use with SigTest";
                JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(), 
		                   message,
		                   "Data File Path",
		                   JOptionPane.INFORMATION_MESSAGE);
            }
            else 
            {
	            // The registry value DataFile under the SigTest key is set to the new file so that
	            // the freshly started SigTest can find it.
	            sigTestDataAccessor.writeRegistry("HKEY_LOCAL_MACHINE", 
					                            "SOFTWARE\\INTEL\\SigTest", 
					                            "DataFile", 
					                            2, 
					                            sigTestOutDataFile);
					                            
	            String[] sigTestCommand = new String[1];
	              
		        // The executable path is built from the active module name and the configured
		        // SigTest version, under a fixed install root.
		        sigTestCommand[0] = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\" +
		                              SDAApp.getApplication().getActiveModule().getModuleName() +
                                      "\\" + "SigTest\\" +
						              InputsModel.getInstance().getSigTestVersion() +
						              "\\" + "sigtest.exe";
		        int index = 0;
		        try
		        {
		            // A 500 ms pause comes before the launch, placed after the registry write.
		            Thread.currentThread().sleep(500);
		            
		            // The process is started without a handle being kept; its state is then
		            // followed only through IsRunning.
		            Runtime.getRuntime().exec(sigTestCommand);
		            // wait until SigTest reports that it is running
		            do 
		            {
		                // Polls every 500 ms until IsRunning reports true, so this thread blocks
		                // until SigTest is up; exceptions from sleep or exec are ignored.
		                Thread.currentThread().sleep(500);
		            }
		            while (!sigTestDataAccessor.IsRunning());
		        }
		        catch (Exception ex)
		        {}
            }        
        }
    }
}
