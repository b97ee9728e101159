package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tek.apps.dso.sda.PCIExpress.control.PCISequencingState;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.PCIExpress.model.PCIPlotModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.PCIExpress.model.PcixRemoteResultCommunicator;
import tek.apps.dso.sda.PCIExpress.model.PlotController;
import tek.apps.dso.sda.PCIExpress.model.TestPointLoader;
import tek.apps.dso.sda.PCIExpress.model.TestPointManager;
import tek.apps.dso.sda.PCIExpress.ui.results.EyeResultsPanel;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsSummaryPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.control.SdaSequencingState;
import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.TekMenu;
import tek.swing.support.TekMenuItem;

public class PCIExpressModuleLoader implements ModuleLoader, ActionListener {
	
    /**
     * The one and only instance of this module loader.
     */
    private static PCIExpressModuleLoader fieldPCIExpressModuleLoader = null;

    /**
     * private constructor 
     */
    private PCIExpressModuleLoader() {
        // Get all menus and menu items for Pci module
        getMenus();
        
        // Menus are built before the sequencing state. The PCI state is only created here; it is
        // installed by setListenerActive(true).
        pciSequencingState = new PCISequencingState(SDAApp.
                                                        getApplication().
                                                            getSdaSequencer());
    }
    
    
    /**
     * All events fired in this class will be directed here
     * 
     *@return void
     *@param e ActionEvent   
     */     

    public void actionPerformed(ActionEvent e) {
    	
    	// Select Top level menu
        if (e.getSource() == selectMenuItem) {

            //
            // Load up the panel to choose jitter inputs and results
            //
            loadPanel(getSelectAreaPanel());
            // Selecting this panel activates the module. That installs the PCI sequencing state
            // and result communicator.
            setListenerActive(true);
            try {
                ((SelectAreaPanel) getSelectAreaPanel())
                    .setListenerActive(true);
                ((SelectAreaPanel) getSelectAreaPanel())
                    .updateMenuLabelText();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // See if the user hit help or about
        } else if (e.getSource() == helpTopicsMenuItem) {
            getModule().startWinHelp();
        } else if (e.getSource() == helpPDFMenuItem) {
            getModule().startPDFHelp();
        } else if (e.getSource() == aboutMenuItem) {
            AboutPanel.getAboutPanel().setVisible(true);
        }

        // Configure top level menu
        else if (e.getSource() == configSourceMenuItem) {
            loadPanel(getConfigBasePanel());
            getConfigBasePanel().setTabIndex(ConfigBasePanel.SOURCE_TAB_INDEX);
        } else if (e.getSource() == configGeneralMenuItem) {
            loadPanel(getConfigBasePanel());
            // Meas Config and SigTest Version open the same switchable tab.
            // setSigTestMenuEnabled() keeps only one of them in the menu.
            getConfigBasePanel().setTabIndex(ConfigBasePanel.SWITCHABLE_TAB_INDEX);
        } else if (e.getSource() == configParamsMenuItem) {
        	loadPanel(getConfigBasePanel());
            getConfigBasePanel().setTabIndex(ConfigBasePanel.SWITCHABLE_TAB_INDEX);
        }

        // Results top level menu     
        else if (e.getSource() == resultsSummaryMenuItem) {
            loadPanel(ResultsSummaryPanel.getResultsSummaryPanel());
            ResultsSummaryPanel.getResultsSummaryPanel().updateMenuLabelText();
        } else if (e.getSource() == resultsDetailMenuItem) {
            loadPanel(ResultsDetailPanel.getResultsDetailPanel());
            ResultsDetailPanel.getResultsDetailPanel().updateMenuLabelText();
        } else if (e.getSource() == resultsEyeMenuItem) {
        	loadPanel(getEyeResultsPanel());
        	getEyeResultsPanel().updateMenuLabelText();
        }
        else if (e.getSource() == runMyTestMenuItem) {
            runMyTest();
        }
        else if (e.getSource() == saveMyTestMenuItem) {
            saveMyTest();
        }
    }

    /**
     * Returns the one and only EyeResultsPanel
     * instance.  If it has not been fetched yet,
     * it fetches it in the process.
     */
    private EyeResultsPanel getEyeResultsPanel() {
        if (null == anEyeResultsPanel) {
            anEyeResultsPanel = EyeResultsPanel.getEyeResultsPanel();
        }
        return anEyeResultsPanel;
    }
    
    /**
     * This method removes the top panel from application area, and
     * reloads it with the selected top level panel
     *
     *@return void
     *@param nextPanel JPanel  
     */     
    public void loadPanel(final JPanel nextPanel) {
        // The application area holds exactly one panel: the previous one is removed before the
        // next is added. The master panel is told which component is active before repainting.
        getAppPanel().removeAll();
        getAppPanel().add(nextPanel);
        
        SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(nextPanel);
        
        getAppPanel().repaint();
    }

    
    /**
     * All menu items will be added using this method.
     * This ensures they will have an action listener
     * added to them.
     *
     *@return void
     *@param menu TekMenu
     *@param mi TekMenuItem  
     */     
    private void addMenuItem(final TekMenu menu, final TekMenuItem mi) {
        // Every item must be added through this method, or actionPerformed never receives its
        // events.
        menu.add(mi);
        mi.addActionListener(this);
    }

    
    /**
     * This method returns the top level App panel object 
     *
     *@return JPanel
     *@param none  
     */     
    public JPanel getAppPanel() {
        // If the master panel lookup throws, the stack trace is printed and null is returned.
        JPanel appPanel = null;
        try {
            appPanel = 
                   SDAMasterPanel.getSDAMasterPanel().
                       getApplicationSpecificJPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return appPanel;
    }

    
    /**
     * This returns the name of the Menu. The rest of the menus will be
     * added to this name
     *
     *@return String
     *@param none  
     */     
    public String getMenuName() {
        return "PCI Express";
    }

    
    /**
     * This method returns the menus built in all the Panels.
     *
     *@return Vector
     *@param none  
     */     
    public Vector getMenus() {
        // Menus are built only on the first call; every later call returns the same Vector with
        // the same item instances that actionPerformed compares against. The help menu is filled
        // here but returned only through getHelpMenu(), not in this Vector.
        if (menuVector == null) {
        	
            // Create top level Menu
            measMenu = new TekMenu("Measurements");
            measMenu.setMnemonic('M');

            // Create sub menu items under
            // the top level Menu
            selectMenuItem = new TekMenuItem("Select");
            selectMenuItem.setMnemonic('S');

            /////////////////////////////////////////////////////////////////
            // Meas->Config Top level menu definitions
            ///////////////////////////////////////////////////////////////// 
            configMenuItem = new TekMenu("Configure");
            configMenuItem.setMnemonic('C');

            runMyTestMenuItem = new TekMenuItem("Run MyTest");
            runMyTestMenuItem.setMnemonic('R');

            saveMyTestMenuItem = new TekMenuItem("Save MyTest");
            saveMyTestMenuItem.setMnemonic('S');
            
            configSourceMenuItem = new TekMenuItem("Source");
            configSourceMenuItem.setMnemonic('S');
            // configGeneralMenuItem for Jitter meas config 
            configGeneralMenuItem = new TekMenuItem("Meas Config");
            configGeneralMenuItem.setMnemonic('E');
            
            
            addMenuItem(configMenuItem, configSourceMenuItem);
            // The SigTest Version item replaces this one in
            // setSigTestMenuEnabled()
                addMenuItem(configMenuItem, configGeneralMenuItem);
            addMenuItem(measMenu, selectMenuItem);
            
            measMenu.add(configMenuItem);
            addMenuItem(measMenu, runMyTestMenuItem);
            addMenuItem(measMenu, saveMyTestMenuItem);
            
            ///////////////////////////////////////////////////////////////////
            // Results Top level menu definitions
            ///////////////////////////////////////////////////////////////////
            resultsMenu = new TekMenu("Results");
            resultsMenu.setMnemonic('R');

            resultsSummaryMenuItem = new TekMenuItem("Summary");
            resultsSummaryMenuItem.setMnemonic('S');
            resultsDetailMenuItem = new TekMenuItem("Details");
            resultsDetailMenuItem.setMnemonic('D');
            resultsEyeMenuItem = new TekMenuItem("Worst Case Eye");
            resultsEyeMenuItem.setMnemonic('E');
            
            addMenuItem(resultsMenu, resultsSummaryMenuItem);
            addMenuItem(resultsMenu, resultsDetailMenuItem);
            addMenuItem(resultsMenu, resultsEyeMenuItem);
            //////////////////////////////////////////////////////////////////
            // Help Top level menu definitions
            //////////////////////////////////////////////////////////////////
            addMenuItem(getHelpMenu(), helpTopicsMenuItem);
            addMenuItem(getHelpMenu(), helpPDFMenuItem);
            addMenuItem(getHelpMenu(), aboutMenuItem);

            menuVector = new Vector();
            
            menuVector.add(measMenu);
            menuVector.add(resultsMenu);
            
        }
        return menuVector;
    }
    
    
    /**
     * Switches the Configure menu between the SigTest Version
     * item (enabled) and the Meas Config item (disabled).
     *@param state boolean
     */     
    
    public void setSigTestMenuEnabled(boolean state) {

        try {
            // This returns early when the requested state is already shown, so the swap runs only
            // on a change. The flag is updated only after the swap finishes. If the swap throws,
            // the flag keeps its old value.
            if (state == sigTestMenuEnabled) {
                return; // the menu already shows this state
            }
            if (state) {
                // The SigTest Version item is created once and reused on later enables.
                if (null == configParamsMenuItem) {
                    configParamsMenuItem = new TekMenuItem("SigTest Version");
                    configParamsMenuItem.setMnemonic('V');
                }
                // Only one of Meas Config and SigTest Version is in the Configure menu at a time.
                configMenuItem.remove(configGeneralMenuItem);
                addMenuItem(configMenuItem, configParamsMenuItem); // Config -> SigTest Version
            }
            else {
                if (null != configParamsMenuItem) {
                    configMenuItem.remove(configParamsMenuItem);
                }
                addMenuItem(configMenuItem, configGeneralMenuItem); // Config -> Meas Config
            }

            sigTestMenuEnabled = state;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Returns whether the SigTest Version menu item is enabled.
     *@return boolean
     */     
    
    public boolean isSigTestMenuEnabled() {
        return sigTestMenuEnabled;
    }
    
    /**
     * Returns the singleton instance, creating it if needed.
     *@return PCIExpressModuleLoader
     */
    public static PCIExpressModuleLoader getPCIExpressModuleLoader() {
        // The instance is created lazily on the first call; every later call returns the same one.
        if (fieldPCIExpressModuleLoader == null) {
            fieldPCIExpressModuleLoader = new PCIExpressModuleLoader();
        }
        return fieldPCIExpressModuleLoader;
    }
    
    /**
     * Generates and returns the JPanel Instance of SelectAreaPanel.
     * 
     * @return The loaded JPanel 
     */
    public JPanel getSelectAreaPanel() {
        return SelectAreaPanel.getSelectAreaPanel();
    }
    
    /**
     * Creating ConfigBasePanel here moves its construction cost into module loading, not the first
     * menu click.
     */
    public void loadModule() {
        // We don't really want to load any panel just yet, 
        // let's click on something first!
    	// But... Inorde to avoid the time in loading a panel
    	// in the beginning, let's just do it in the 
    	// module loading sequence 
    	ConfigBasePanel.getConfigBasePanel();
        try {
            /*
             * keep the original sequencing state so it can be
             * restored when the module is deactivated
             */
            sdaSequencingState = (SdaSequencingState)
            	SDAApp.getApplication().getSdaSequencer().getStates().get("Sequencing");
        	
        	// Load the testpoint value file.
            TestPointLoader.getInstance().loadTestPointFiles();
            
                // Update the spec combo box
            SelectAreaPanel.getSelectAreaPanel().updateSpecificationList(
            TestPointManager.getInstance().getStandardNameVector());
            
            // Update testpoint list
            SelectAreaPanel.getSelectAreaPanel().updateTestpointList(
            TestPointManager.getInstance().getTestpointNameVector(
                PciMeasParamsModel.getInstance().getPciSpecification()));
            
            // send initial config to MatlabManager
            PlotController.getInstance().sendConfigToMatlab();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public JPanel getPreferencesPanel() {
        return preferencesPanel;
    }
    
    /**
     * This function returns the base config panel
     * 
     * @return base configuration panel.
     */
    public ConfigBasePanel getConfigBasePanel() {
        return ConfigBasePanel.getConfigBasePanel();
    }
 
    
    /**
     * This method notifies the panels of their status
     *
     *@return void
     *@param boolean flag 
     */     
    public void setListenerActive(boolean flag) {
    	// Deactivation deletes the filter digest file before any panel or sequencing state
    	// changes.
    	if(!flag)
        	// When the PCI module is closed, delete the
        	// filter digest result.
    		TestPointManager.getInstance().deleteWaveformFilterFile();
    	
        SelectAreaPanel selectAreaPanel = (SelectAreaPanel) getSelectAreaPanel();
        selectAreaPanel.setListenerActive(flag);
        // This mirrors what SelectAreaPanel reports after the call, not the flag that was passed
        // in.
        listenerActive = selectAreaPanel.isListenerActive();

        // Set all the result panels to the same
        // flag
        PCIPlotModel.getInstance().setListenerActive(flag);
        ResultsDetailPanel.getResultsDetailPanel().setListenerActive(flag);
        ResultsSummaryPanel.getResultsSummaryPanel().setListenerActive(flag);
        getEyeResultsPanel().setListenerActive(flag);
        
        // Now activate Remote Variable access
        if (flag) {
            // The application's communicator is removed before the PCI one is added, so only one
            // result communicator is registered at a time. Deactivation reverses the swap.
            RemoteVariableAccessor.getDispatcher().removeProgrammable(
                SDAApp.getApplication().getRemoteResultCommunicator());
            RemoteVariableAccessor.getDispatcher().addProgrammable(
                PcixRemoteResultCommunicator.getInstance());
        } else {
            RemoteVariableAccessor.getDispatcher().removeProgrammable(
                PcixRemoteResultCommunicator.getInstance());
            
            RemoteVariableAccessor.getDispatcher().addProgrammable(
                SDAApp.getApplication().getRemoteResultCommunicator());
        }
        // Make sure we activcate the programmables
        RemoteVariableAccessor.getDispatcher().activateProgrammables();
        
        
        //
        // Here we are handing the sequencing issues
        // when Pci module is turned on or off
        // 
        if (flag) {
            /*
             *  Now we put our Sequencing state in
             */
            if (null != pciSequencingState) {
                // This replaces the sequencer's "Sequencing" entry, so sequencing now runs through
                // the PCI state until the module is deactivated.
                SDAApp.getApplication().getSdaSequencer().getStates().
                    put("Sequencing", pciSequencingState);
            }
        } else {
            // This restores the entry only if loadModule() captured the original state. Otherwise
            // the PCI state stays installed.
            if(null!=sdaSequencingState) {
                /*
                 * change back to original sequencing state
                 */
                SDAApp.getApplication().getSdaSequencer().
                    getStates().put("Sequencing", sdaSequencingState);
                SDAMasterPanel.getSDAMasterPanel().getAppControlPanel().
                    getSequencerControlPanel().setProgressIndicatorActive(true);
            }
        }

    }
    
    /**
     * This method returns the listener active status
     *
     *@return boolean 
     *@param none  
     */     
    public boolean isListenerActive() {
        return listenerActive;
    }
    
    public String getVersion() {
    	return "SIC-0";
    }

    public String getModuleName() {
    	return "PCIExpress";
    }
    
    public ModuleInterface getModule() {
        if (null == module) {
            module = PCIExpressModule.getInstance();
        }
        return module;
    }
    
    public char getMenuMnemonic() {
        return 'P';
    }
    
    private void runMyTest()
    {
    	// The original cursor is restored on every exit path below.
    	Cursor cursor = getAppPanel().getCursor();
    	getAppPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	
    	SdaSaveRecallDispatcher sdaSaveRecallDispatcher =
    		SDAApp.getApplication().getSdaSaveRecallDispatcher();

    	 File myTestFile =
             new File(
            		 PCIConstants.MYTEST_DIRECTORY + File.separator +
            		 "MyTest.ini");
    	 
    	 if(myTestFile.exists())
    	 {
    		 
    		// Set the file as the current recall file.
             sdaSaveRecallDispatcher.setRecallName(myTestFile.getName().trim());
             
        // -------------------------------------
        // After checking the setup file integrity,
        // recall the current file.
        // -------------------------------------
        try {
            // The checksum is verified before recalling. On mismatch, E109 is shown and reported
            // through Notifier, and nothing is recalled.
            if (!sdaSaveRecallDispatcher.isChecksumOK()) {
                // Checksum error.
                // Bring the error message to the UI.
                MsgBoxWorker worker = 
                    new MsgBoxWorker(
                    ErrorLookupTable.getErrorString("E109"), "RT-Eye Error", 
                                       12, 5000);
                worker.start();
                // This yields so the message box thread can start before the method returns.
                Thread.yield();
                Notifier.getInstance().notifyError("E109");
                getAppPanel().setCursor(cursor);
                return;
            }

            sdaSaveRecallDispatcher.recallState();

            // The recall can finish without throwing and still report a failed setup. E805 covers
            // that case, and sequencing is not started.
            if (!sdaSaveRecallDispatcher.isSetupFileSuccess()) {
                MsgBoxWorker worker = 
                    new MsgBoxWorker(
                    ErrorLookupTable.getErrorString("E805"), "Error",
                                           12, 5000);
                worker.start();
                Thread.yield();
                getAppPanel().setCursor(cursor);
                return;
            }
        } catch (Exception err) {
            JOptionPane.showMessageDialog(
                SDAApp.getOwnerFrame(), 
                "Error while recalling the file: " +
                    SDAApp.getApplication().getSdaSaveRecallDispatcher().getRecallName(), "Error",
                JOptionPane.ERROR_MESSAGE);
            getAppPanel().setCursor(cursor);
            return;
        }
        try {
            // We are running the test we just loaded
        	Thread.sleep(1000);
            SdaSequencer sdaSequencer = SDAApp.getApplication().getSdaSequencer();

            if (sdaSequencer.getActiveStateName().equals("Ready"))
                sdaSequencer.startSequencing();

        } catch (Exception e) {
            e.printStackTrace();
        }
    	 
    	 }
    	 else
     	{
     		// If no MyTest file exists, the user gets a warning and nothing is recalled or run.
     		String message = "MyTest not found, please save a test.";
     	    MsgBoxWorker worker = 
                 new MsgBoxWorker(
                 message, "Warning",
                 11, 5000);
             worker.start();
             Thread.yield();  
     	}
  	getAppPanel().setCursor(cursor);
    }
    
    /**
     * This returns true only when the user picks Yes. Closing the dialog gives CLOSED_OPTION,
     * which returns false. confirmOverwrite is always true, so the dialog is always shown.
     */
    private boolean canOverwrite() {
        boolean overWrite = false;
        boolean confirmOverwrite = true;
        
        int yesOrNo = JOptionPane.YES_OPTION;
        if (confirmOverwrite) {
            yesOrNo = JOptionPane.showConfirmDialog(
                    null, 
                    "A Mytest file already exists, "+
                    "are you sure you want to Overwrite it?",
                    "Save", JOptionPane.YES_NO_OPTION);
        }

        if (yesOrNo == JOptionPane.YES_OPTION) {
            overWrite = true;
        }

        return overWrite;
    }

    
  private void saveMyTest()
  {
	  String defaultFileName = "MyTest.ini";
	  
	  File myTestFile =
          new File(
         		 PCIConstants.MYTEST_DIRECTORY + File.separator +
      		 "MyTest.ini");
  	
	// The directory is set before the overwrite question. If the user then declines, it stays set
	// while nothing is saved.
	SDAApp.getApplication().getSdaSaveRecallDispatcher().setDirectory((
                           myTestFile.getParent()).trim());
	  
	  if(myTestFile.exists())
	  {    
		    if (!canOverwrite()) {
		          return;
		    }
	  	
	    /*
	     * get the file name use it to set the save name. 
	     */
	    defaultFileName = defaultFileName.trim();
	    
	    /* 
	     * remove extension (.ini) from file name. 
	     */
	    int lDot = defaultFileName.lastIndexOf(".");
	    // The extension is stripped before saving. For "MyTest.ini", lastIndexOf(".") is 6, so the
	    // save name becomes "MyTest".
	    defaultFileName = defaultFileName.substring(0, lDot);
	    
	    SDAApp.getApplication().getSdaSaveRecallDispatcher().setSaveName(defaultFileName);

	    // -------------------------------------
	    // After setting the setup file name,
	    // save the current setup to the file. 
	    // -------------------------------------
	    try {
	        SDAApp.getApplication().getSdaSaveRecallDispatcher().saveState();
	    } catch (Exception err) {
	        JOptionPane.showMessageDialog(
	            SDAApp.getOwnerFrame(), 
	            "Error while saving into the file: " +
	            SDAApp.getApplication().getSdaSaveRecallDispatcher().getSaveName(), "Error",
	            JOptionPane.ERROR_MESSAGE);
	    }
	  }else
	  {
		  /*
		     * get the file name use it to set the save name. 
		     */
		    defaultFileName = defaultFileName.trim();
		    
		    /* 
		     * remove extension (.ini) from file name. 
		     */
		    int lDot = defaultFileName.lastIndexOf(".");
		    defaultFileName = defaultFileName.substring(0, lDot);
		    
		    // When no file exists yet, the save goes ahead without a prompt.
		    SDAApp.getApplication().getSdaSaveRecallDispatcher().setSaveName(defaultFileName);

		    // -------------------------------------
		    // After setting the setup file name,
		    // save the current setup to the file. 
		    // -------------------------------------
		    try {
		        SDAApp.getApplication().getSdaSaveRecallDispatcher().saveState();
		    } catch (Exception err) {
		        JOptionPane.showMessageDialog(
		            SDAApp.getOwnerFrame(), 
		            "Error while saving into the file: " +
		            SDAApp.getApplication().getSdaSaveRecallDispatcher().getSaveName(), "Error",
		            JOptionPane.ERROR_MESSAGE);
		    }  
	  }
  }
  
    /**
     * This method returns the helpMenu object
     * 
     * @return helpMenu
     * @param none
     *            
     */
    public TekMenu getHelpMenu() {
        // The menu and its items are created only once. If creation throws, the stack trace goes
        // to System.out and the items not yet created stay null.
        if (null == helpMenu) {
            try {
                helpMenu = new TekMenu("Help");

                helpTopicsMenuItem = new TekMenuItem("Help Topics");
                helpTopicsMenuItem.setMnemonic('T');  
                helpPDFMenuItem = new TekMenuItem("PCI-Express MOI");
                helpPDFMenuItem.setMnemonic('P');
                aboutMenuItem = new TekMenuItem("About RT-Eye");
                aboutMenuItem.setMnemonic('A');
            } catch (Throwable throwable) {
                handleException(throwable);
            }

        }
        return helpMenu;
    }
    
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Config->SigTest Version menu item
     */
    private TekMenuItem configParamsMenuItem = null;
    
    /**
     * Indicates if the SigTest Version menu item is enabled
     */
    private boolean sigTestMenuEnabled = false;
    private ModuleInterface module = null;
    /**
     * The preferences panel is created when the singleton is constructed.
     */
    private PciPreferencesPanel preferencesPanel = 
        new PciPreferencesPanel();
    
    /** 
     * Top Level Menu ( M E N U - B A R ) of PCI Module..  
     */
    private TekMenu measMenu = null;  
 
    
    /**
     * SUB MENU UNDER SELEC TOP LEVEL MENU
     */
    private TekMenuItem selectMenuItem = null; 
   
    
    /**
     * SUB MENU UNDER TOP LEVEL MENU   
     * -- C O N F I G --   
     */
    private TekMenu configMenuItem = null;  
    
    private TekMenuItem runMyTestMenuItem = null;
    private TekMenuItem saveMyTestMenuItem = null;

    private TekMenuItem configSourceMenuItem = null;
    
    /**
     * SUB MENU UNDER CONFIG TOP LEVEL MENU
     */    
    private TekMenuItem configGeneralMenuItem = null; 
    
   /**
    * Top Level Menu ( M E N U - B A R ) of PCI Module..  
    */
    private TekMenu resultsMenu = null;
    
    /**
     * SUB MENU UNDER RESULTS TOP LEVEL MENU 
     */
    private TekMenuItem resultsSummaryMenuItem = null;    
    private TekMenuItem  resultsDetailMenuItem = null;    
    private TekMenuItem resultsEyeMenuItem;
    
    
    /**
     *  SUB MENU UNDER HELP TOP LEVEL MENU 
     */
    private TekMenuItem helpTopicsMenuItem = null, 
                        helpPDFMenuItem = null,
                        aboutMenuItem = null;
    private TekMenu helpMenu = null;
    
    private EyeResultsPanel anEyeResultsPanel = null;
    
    private boolean listenerActive = false;    
    /**
     * Menu Vector contains the top level menus
     * that this Module puts directly in the Menu Bar.
     * All other sub menu items are added to them.
     */
    
    private Vector menuVector = null;  
    private PCISequencingState pciSequencingState = null;
    private SdaSequencingState sdaSequencingState = null;
}
