/*
 * A Swing panel that shows and edits the PCI Express measurement setup: a reference clock choice
 * (SSC or clean clock), the clock recovery method, and the smart gating windows with a scan
 * checkbox. It listens to PciMeasParamsModel and ModuleSettingsModel for four property names.
 * propertyChange moves each event onto the event dispatch thread, and processPropertyEvent then
 * routes it. updatePanelsForSpecAndTp rebuilds which sub-panels are shown and fills in their text
 * from TestPointManager properties and PcixGatingModel. Button and checkbox actions write back to
 * PciMeasParamsModel, and the panel relies on its listeners to refresh the view. Getters build the
 * sub-panels lazily, so later calls reuse the same instances.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIDefaultValues;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.PCIExpress.model.PcixGatingModel;
import tek.apps.dso.sda.PCIExpress.model.TestPointManager;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.PCIExpress.ui.results.ResultsSummaryPanel;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanelNoSpace;
import tek.swing.support.TekReadOnlyTextField;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;

/**
 * Panel that shows general configuration parameters
 */
public class GeneralConfigPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Sub-panel fields start as null and are built on first use by their getters.
	 */
	private TekLabelledPanelNoSpace refClkPanel = null;
	private TekLabelledPanelNoSpace clockRecoveryPanel = null;

	private TekToggleButton cleanClkButton =  new TekToggleButton();
	private TekToggleButton sscButton = new TekToggleButton();
	private TekLabelledPanelNoSpace smartGatingPanel = null;


	private JCheckBox scanCheckBox = new JCheckBox();
	private TekLabelledPanelNoSpace clockRecoveryFilterFunctionPanel = null;
	private TekReadOnlyTextField crWindowTextField = new TekReadOnlyTextField();
	private TekLabel crWindowLabel = new TekLabel();
	private TekLabel analysisWindowLabel = new TekLabel();
	private TekReadOnlyTextField analysisWindowTextField = new TekReadOnlyTextField();
	private TekLabel crMethodLabel = new TekLabel();
	private TekReadOnlyTextField crMethodTextField =  new TekReadOnlyTextField();
	private TekReadOnlyTextField populationTextField =  new TekReadOnlyTextField();

	/**
	 * Puts the two toggle buttons in one group so that only one reference clock type can be
	 * selected at a time.
	 */
	private ButtonGroup refClkButtonGroup = new ButtonGroup();


	/**
	 * Constructor
	 */
	public GeneralConfigPanel()
	{
		super();
		try
		{
			// Exceptions are only printed, so a failure during setup leaves a partly built panel.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 
	 * Initiates the components
	 */
	private void jbInit() throws Exception
	{
		try{
			// With the null layout, every child is placed by its absolute VGA bounds, which
			// mapToXGA rescales on XGA displays.
			this.setLayout(null);
			this.setSize(new Dimension(506, 166));
			this.setPreferredSize(new Dimension(506, 166));
			crMethodLabel.setText("Method");
			crMethodLabel.setBounds(new Rectangle(27, 25, 75, 17));
			crMethodTextField.setText("Minimum Deviation");
			crMethodTextField.setBounds(new Rectangle(8, 48, 113, 21));
			populationTextField.setText("1 Million UI");
			populationTextField.setBounds(new Rectangle(17, 21, 98, 21));
			// The panels added here are removed and re-added by updatePanelsForSpecAndTp below, so
			// the final set depends on the test mode and clock type.
			this.add(getClockRecoveryPanel(), null);
			this.add(getRefClkPanel(), null);
			getClockRecoveryPanel();
			getSmartGatingPanel();
			// These four property names are exactly the ones that processPropertyEvent handles;
			// any other name is ignored there.
			PciMeasParamsModel.getInstance().addPropertyChangeListener("pciSpecification", this);
			PciMeasParamsModel.getInstance().addPropertyChangeListener("refClkType", this);
			PciMeasParamsModel.getInstance().addPropertyChangeListener("scanState", this);
			ModuleSettingsModel.getInstance().addPropertyChangeListener("testMode", this);
			
			// Map presentation to X-VGA
			if (ScopeInfo.getScopeInfo().isXVGADisplay())
			{
				mapToXGA();
			}
			// Syncs the panel with the model's current state before any change event arrives.
			updatePanelsForSpecAndTp(false);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps X-GA specific presentation
	 */
	private void mapToXGA()
	{
		// Rescales the bounds of this panel, its sub-panels and each child control in place, and
		// maps the two toggle buttons with the button-specific method.
		DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();
		displaySizeMapper.mapPanelBoundsVGAToXGA(this);
		displaySizeMapper.mapPanelPreferredSizeVGAToXGA(this);
		displaySizeMapper.mapPanelBoundsVGAToXGA(getClockRecoveryFilterFunctionPanel());
		displaySizeMapper.mapPanelBoundsVGAToXGA(getClockRecoveryPanel());

		
		displaySizeMapper.mapPanelBoundsVGAToXGA(getRefClkPanel());
		
		displaySizeMapper.mapPanelBoundsVGAToXGA(getSmartGatingPanel());
		displaySizeMapper.mapPanelBoundsVGAToXGA(analysisWindowLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(analysisWindowTextField);
		displaySizeMapper.mapPanelBoundsVGAToXGA(crMethodLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(crMethodTextField);
		displaySizeMapper.mapPanelBoundsVGAToXGA(crWindowLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(crWindowTextField);
		displaySizeMapper.mapPanelBoundsVGAToXGA(populationTextField);
		displaySizeMapper.mapPanelBoundsVGAToXGA(scanCheckBox);
		
		displaySizeMapper.mapButtonBoundsVGAToXGA(cleanClkButton);
		displaySizeMapper.mapButtonBoundsVGAToXGA(sscButton);

		
	}
	
	/**
	 * Builds the SSC and Clean Clk toggle buttons, wires them to the model and sets their first
	 * selection from the model's reference clock type.
	 */
	private TekLabelledPanelNoSpace getRefClkPanel(){
		if (null == refClkPanel){
			refClkPanel = new TekLabelledPanelNoSpace();
			refClkPanel.setTitle("Ref Clk");
			refClkPanel.setBounds(new Rectangle(11, 11, 98, 116));
			refClkPanel.setLayout(null);


			cleanClkButton.setText("Clean Clk");
			// Tries the two-argument setText; if it throws, the single-string label set just above
			// is kept.
			try{
				cleanClkButton.setText("Clean","Clk");
			}catch (Exception e){}
			cleanClkButton.setBounds(new Rectangle(25, 67, 47, 30));
			cleanClkButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent event){
					cleanClkButton_actionPerformed(event);
				}
			});
			sscButton.setText("SSC");
			sscButton.setBounds(new Rectangle(26, 26, 47, 30));
			sscButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent event){
					sscButton_actionPerformed(event);
				}
			});
			
			refClkPanel.add(cleanClkButton, null);
			refClkPanel.add(sscButton, null);

			refClkButtonGroup.add(cleanClkButton);
			refClkButtonGroup.add(sscButton);

			// 0 = SSC, 1 = clean clock
			sscButton.setSelected(PciMeasParamsModel.getInstance().getRefClkType() == PciMeasParamsModel.SSC_TYPE);
			cleanClkButton.setSelected(PciMeasParamsModel.getInstance().getRefClkType() == PciMeasParamsModel.CLEAN_CLK_TYPE);

		}
		return refClkPanel;
	}

		
	/**
	 * Holds only the method label and its read-only text field, and the text is rewritten on each
	 * rebuild.
	 */
	private TekLabelledPanelNoSpace getClockRecoveryPanel(){
		if (null == clockRecoveryPanel){
			clockRecoveryPanel = new TekLabelledPanelNoSpace();
			clockRecoveryPanel.setTitle("Clock Recovery");
			clockRecoveryPanel.setBounds(new Rectangle(130, 11, 128, 115));
			clockRecoveryPanel.setLayout(null);
			clockRecoveryPanel.add(crMethodLabel, null);
			clockRecoveryPanel.add(crMethodTextField, null);

		}
		return clockRecoveryPanel;
	}

	/**
	 * Because the item listener is attached only inside this null check, it is registered once
	 * even though the getter is called many times.
	 */
	private TekLabelledPanelNoSpace getSmartGatingPanel(){
		if (null == smartGatingPanel){
			smartGatingPanel = new TekLabelledPanelNoSpace();
			smartGatingPanel.setTitle("Smart Gating");
			smartGatingPanel.setBounds(new Rectangle(280, 11, 140, 148));
			smartGatingPanel.setLayout(null);
			// Swing also fires this listener when setSelected changes the state in code, so
			// updates made in code reach the model and the worst-case buttons too.
			scanCheckBox.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent event){
					scanCheckBox_itemStateChanged(event);
				}
			});
			smartGatingPanel.add(crWindowLabel, null);
			smartGatingPanel.add(analysisWindowLabel, null);
			smartGatingPanel.add(analysisWindowTextField, null);
			smartGatingPanel.add(crWindowTextField, null);
			smartGatingPanel.add(scanCheckBox, null);

			scanCheckBox.setText("Enable Scan");
			scanCheckBox.setBounds(new Rectangle(17, 116, 100, 25));
			scanCheckBox.setBackground(PhoenixLookAndFeel.PHX_DARK_BLUE);
			scanCheckBox.setForeground(PhoenixLookAndFeel.PHX_WHITE);
			crWindowLabel.setText("CR Window");
			crWindowLabel.setBounds(new Rectangle(17, 20, 100, 17));
			crWindowTextField.setText("3500 UI");
			crWindowTextField.setBounds(new Rectangle(17, 40, 100, 21));
			analysisWindowLabel.setText("Analysis Window");
			analysisWindowLabel.setBounds(new Rectangle(17, 64, 100, 17));
			analysisWindowTextField.setText("250 UI");
			analysisWindowTextField.setBounds(new Rectangle(17, 84, 100, 21));

		}
		return smartGatingPanel;
	}

	/**
	 * Has only a title and bounds, and no child components.
	 */
	private TekLabelledPanelNoSpace getClockRecoveryFilterFunctionPanel(){
		if (null == clockRecoveryFilterFunctionPanel){
			clockRecoveryFilterFunctionPanel = new TekLabelledPanelNoSpace();
			clockRecoveryFilterFunctionPanel.setTitle("Clock Recovery Filter Function");
			clockRecoveryFilterFunctionPanel.setBounds(new Rectangle(128, 11, 223, 116));

		}
		return clockRecoveryFilterFunctionPanel;
	}

	/**
	 * Main Method
	 */
	public static void main(String[] args)
	{
		// Standalone launcher that shows the panel in its own frame; only the look-and-feel
		// exception is caught.
		try{
			UIManager.setLookAndFeel(new PhoenixLookAndFeel());
			JFrame frame = new JFrame();
			GeneralConfigPanel panel = new GeneralConfigPanel();
			frame.getContentPane().add(panel);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.show();

		}catch (UnsupportedLookAndFeelException e){}
	}

	/**
	 * Monitors model changes
	 * @param evt PropertyChangeEvent 
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The final copy of the event is captured by the anonymous Runnable, and events raised off
		// the event dispatch thread are queued so that Swing components are touched only on that
		// thread.
		try
		{                    
			if(null != evt)
			{
				final PropertyChangeEvent thisEvt = evt;
				if(SwingUtilities.isEventDispatchThread())
				{
					processPropertyEvent(thisEvt);
				}
				else
				{
					SwingUtilities.invokeLater(
							new Runnable()
							{
								public void run()
								{
									processPropertyEvent(thisEvt);
								}
							}
					);
					// A scheduling hint only; it does not ensure that the queued update has run
					// before this method returns.
					Thread.yield();
				}                           
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void processPropertyEvent(PropertyChangeEvent evt)
	{
		try
		{
			if(null != evt)
			{
				if(null != evt.getPropertyName())
				{
					String pProperty = evt.getPropertyName();
					// Specification and clock type changes rebuild with false, and a test mode
					// change passes true.
					if(pProperty.equals("pciSpecification")){
						updatePanelsForSpecAndTp(false);
					}
					else if(pProperty.equals("refClkType")){
						((Short)evt.getNewValue()).shortValue();
						// The new value is first cast to Short, and that result is discarded. If
						// the value has another type, the cast throws and the catch below skips
						// the rebuild.
						updatePanelsForSpecAndTp(false);
					}
					else if (pProperty.equals("scanState")){
						// A null or non-Boolean new value throws here, and the catch below absorbs
						// it.
						boolean state = ((Boolean)evt.getNewValue()).booleanValue();
						// If this changes the checkbox state, the item listener writes the scan
						// state back to the model and toggles the worst-case buttons.
						scanCheckBox.setSelected(state);
					}
					else if (pProperty.equals("testMode")){
						updatePanelsForSpecAndTp(true);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

    /**
     * This method updates the panels depending the selected Test Mode and Compliance
     */
	private void updatePanelsForSpecAndTp(boolean isTestModeChanged)
    {   
    	// Removes all three panels first, so only the add calls below decide what is shown.
    	// Removing a component that is not a child does nothing.
    	remove(getClockRecoveryPanel());
        remove(getSmartGatingPanel());   
        remove(getRefClkPanel());
		 // A null test mode throws NullPointerException here, which both callers catch, leaving
		 // the panels removed.
		 String tp = ModuleSettingsModel.getInstance().getTestMode();
	         
        // In Reference Clock mode only the clock recovery panel is shown, with fixed method text,
        // and the model is not read.
        if(tp.equals("Reference Clock")){
			add(getClockRecoveryPanel());			
			crMethodTextField.setText("Constant Clock: Mean");
		}
        else{
	        String compliance = PciMeasParamsModel.getInstance().getPciSpecification();
	        
	        // If no properties are found for this test point and specification, the defaults below
	        // stay in force, including scan disabled.
	        Properties propertiesObj = TestPointManager.getInstance().getPropertiesObj(tp, compliance);
	        short refClkType = PciMeasParamsModel.getInstance().getRefClkType();
			String crMethod = "method";
			String crWindow = "3500 UI";
			int crWindowLen = PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW;
			int analysisWindowLen = PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW;
			boolean isScanEnabled = false;

			// Default used when no properties are available
			String ssc_CR_method = "Minimum Deviation";
			
	    	// The crWindow string is used only to test for Record. For example, a clean-clock
	    	// window property of Record shows Record, while any other value shows the
	    	// PcixGatingModel length, such as 3500 giving "3500 UI".
	    	if (null != propertiesObj){			    	
				if (refClkType == PciMeasParamsModel.CLEAN_CLK_TYPE){
					crWindow = propertiesObj.getProperty("CleanClockRecoveryWindow", PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW_STR);
				}else{
					crWindow = propertiesObj.getProperty("SSCClockRecoveryWindow", PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW_STR);	
				}
	    		isScanEnabled = PciMeasParamsModel.getInstance().isScanState();
				crWindowLen = PcixGatingModel.getInstance().getCrWindowLength();
				analysisWindowLen = PcixGatingModel.getInstance().getAnalysisWindowLength();	
				
	    	}
	    	// With no properties, this forces the checkbox off and, through its listener, turns
	    	// scan off in the model.
	    	scanCheckBox.setSelected(isScanEnabled);
		    
		    if ("Record".equalsIgnoreCase(crWindow)){
				crWindowTextField.setText(crWindow);  	
	    	}else{
		    	crWindowTextField.setText(crWindowLen+" UI");
		    }
		    analysisWindowTextField.setText(analysisWindowLen+" UI");

	        add(getRefClkPanel());

			// Disable clean clock selection for PCI Rev 1.0a
			if("Rev 1.0a - 2.5Gb/s".equalsIgnoreCase(
					PciMeasParamsModel.getInstance().getPciSpecification()))
			{
				cleanClkButton.setEnabled(false);
			}
			else
				cleanClkButton.setEnabled(true);
				
			// For a clean clock, the smart gating panel stays removed, and the method comes from
			// CleanClockRecoveryMethod, falling back to "1st Order PLL".
			if(refClkType == PciMeasParamsModel.CLEAN_CLK_TYPE){
				add(getClockRecoveryPanel());
				cleanClkButton.setSelected(true);
				sscButton.setSelected(false);
		    	if (null != propertiesObj){
					crMethod = propertiesObj.getProperty("CleanClockRecoveryMethod", "1st Order PLL");
					
		    	}else{
		    		crMethod = "1st Order PLL";
		    	}
				crMethodTextField.setText(crMethod);
				// Clears the model's scan state because the checkbox that controls it is not shown
				// in this mode.
				PciMeasParamsModel.getInstance().setScanState(false);
			}
			else{
				// Any type other than clean clock is shown as SSC: the gating panel is added, and
				// the method comes from SSCClockRecoveryMethod, falling back to "Minimum
				// Deviation".
				add(getClockRecoveryPanel());
				add(getSmartGatingPanel());	
				
				cleanClkButton.setSelected(false);
				sscButton.setSelected(true);
		    	if (null != propertiesObj){
					crMethod = propertiesObj.getProperty("SSCClockRecoveryMethod", ssc_CR_method);
		    	}else{
		    		crMethod = ssc_CR_method;
		    	}
				crMethodTextField.setText(crMethod);
			}
		}
		// Adding and removing children needs validate and repaint before the new set of panels
		// appears.
		validate();
		repaint();
    }

    /**
     * This method handles when sscButton is pushed
     */
    private void sscButton_actionPerformed(ActionEvent event)
    {
    	// Only updates the model; the rebuild depends on this panel's refClkType listener.
    	PciMeasParamsModel.getInstance().setRefClkType(PciMeasParamsModel.SSC_TYPE);
	}

    /**
     * This method handles when cleanClkButton is pushed
     */
    private void cleanClkButton_actionPerformed(ActionEvent event)
    {
    	// Only updates the model; the rebuild and the enabled state of this button come from the
    	// refClkType listener path.
    	PciMeasParamsModel.getInstance().setRefClkType(PciMeasParamsModel.CLEAN_CLK_TYPE);
	}



    /**
     * This method handles when scanCheckBox is checked
     */
    private void scanCheckBox_itemStateChanged(ItemEvent event)
    {

		// Keeps the worst-case buttons on both results panels enabled only while scan is on, in
		// step with the model's scan state.
		if(event.getStateChange() == ItemEvent.SELECTED){
			PciMeasParamsModel.getInstance().setScanState(true);
			ResultsDetailPanel.getResultsDetailPanel().getWorstCaseButton().setEnabled(true);
			ResultsSummaryPanel.getResultsSummaryPanel().getWorstCaseButton().setEnabled(true);
		}else{
			PciMeasParamsModel.getInstance().setScanState(false);
			ResultsDetailPanel.getResultsDetailPanel().getWorstCaseButton().setEnabled(false);
			ResultsSummaryPanel.getResultsSummaryPanel().getWorstCaseButton().setEnabled(false);
		}
    }
}
