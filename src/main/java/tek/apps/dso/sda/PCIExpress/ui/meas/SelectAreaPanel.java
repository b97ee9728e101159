/*
 * A singleton Swing panel for the measurement-selection screen, with combo boxes for
 * specification, test point and probe type above one shared slot at (13, 38, 301, 151). That slot
 * shows one of four panels: the driver buttons, the reference-clock buttons, a Rev 1.0a
 * explanation, or the SigTest explanation. Toggle buttons activate or deactivate named algorithms
 * on the SdaMeasurement singleton. Two HashMaps keyed by algorithm name let measurementActivated
 * and measurementDeactivated events set the matching button back. Model changes from
 * ModuleSettingsModel and PciMeasParamsModel are handled on the event dispatch thread. When the
 * panel writes to a model, it removes its listener for that property first and adds it back
 * afterwards, so the change does not echo back into the widgets.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.PCIExpress.model.LimitsData;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressRefLevelsModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.PCIExpress.model.SigTestIntegrator;
import tek.apps.dso.sda.PCIExpress.model.TestPointManager;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.ui.util.TekInputDialog;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekJTextArea;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanel;
import tek.swing.support.TekLabelledPanelNoSpace;
import tek.swing.support.TekPushButton;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;
import tek.util.swing.KeyboardPopup;

/**
 * Listens both to the models' property changes and, once setListenerActive(true) is called, to
 * SdaMeasurement's measurement events.
 */
public class SelectAreaPanel extends JPanel implements java.beans.PropertyChangeListener

{
 
   /** This is used if we want to allow the user to type
	* a name to be used for the DUT
	*/
   private TekBlueWindowControlPushButton ivjDeviceDescButton = null;
   private TekLabel ivjDeviceDescLabel = null;
   private javax.swing.JTextField ivjDeviceIDField = null;
   private TekPushButton ivjDeviceIDKeyboardButton = null;
   
   private TekLabel ivjDeviceIDLabel = null;
   private TekToggleButton ivjDriverSEACCMButton = null;
   private TekToggleButton ivjDriverSEFallTimeButton = null;
   private javax.swing.JPanel ivjDriverSEPanel = null;
   private TekToggleButton ivjDriverSERiseTimeButton = null;
   private TekToggleButton ivjDriverSEUIButton = null;
   private TekLabel probeTypeLabel = null;
   private JComboBox ivjProbeTypeComboBox = null;
   private TekLabel testPointLabel = null;
   private JComboBox testPointComboBox = null;
   private TekLabel specificationLabel = null;
   private JComboBox specificationComboBox = null;

   /**
    * Text shown in place of the reference-clock buttons when the Rev 1.0a specification is chosen.
    */
   private TekJTextArea explanationRev1_0a_SpecificationTextArea = null;

   private TekToggleButton ivjDriverSEDeEmphasisButton = null;
   private KeyboardPopup ivjKeyboard = null;
   /**
    * Test point chosen in the test point combo box; it is used with currentProbeType to pick the
    * panel for the shared slot.
    */
   private String	 currentMode = "Driver";
   /**
    * Probe type last selected in the probe type combo box; the rise and fall time helpers read it
    * to choose between the D+/D- pair and the single combined algorithm.
    */
   private String	 currentProbeType = "Single Ended";
   
   /**
    * Maps algorithm names to the driver-panel buttons. Several keys can point to the same button:
    * the jitter-at-BER button is stored under four names.
    */
   private HashMap driverSEButtonMap = new HashMap();
   /**
    * Maps algorithm names to the reference-clock buttons. getRefClockPanel fills it, and jbInit
    * calls that getter so the map is filled even before the panel is ever shown.
    */
   private HashMap refClockDiffButtonMap = new HashMap();
   
   /**
    * Single instance handed out by getSelectAreaPanel.
    */
   private static SelectAreaPanel fieldSelectAreaPanel = null;
   private TekBlueWindowControlPushButton ivjConfigButton = null;
   private TekToggleButton ivjDriverSEJitterButton = null;
   private TekLabelledPanel ivjDevicePanel = null;
   private TekToggleButton ivjDriverSEEyeButton = null;
   private TekToggleButton ivjDriverSEDiffVoltageButton = null;
   /**
    * True only between setListenerActive(true) and setListenerActive(false). While true, this
    * panel is registered with SdaMeasurement, and the combo handlers briefly unregister it during
    * bulk changes.
    */
   private boolean	 listenerActive = false;
   /**
    * Created with the field instead of lazily, so jbInit configures it and registers it in
    * driverSEButtonMap by hand.
    */
   private TekToggleButton ivjSEDifferentialAverageButton = new TekToggleButton();
   /**
    * Panel currently added to the shared slot, or null when no panel matches the chosen test point
    * and specification. Every swap removes this panel before adding the next.
    */
   private JPanel currentSelectPanel = null;
   /**
    * Latest device description received from the model; only processPropertyEvent writes it.
    */
   private String deviceDesc = "";
   /**
    * Cached ModuleSettingsModel singleton, filled on first use by getModuleSettingsModel.
    */
   private ModuleSettingsModel moduleSettingsModel = null;
   private TekBlueWindowControlPushButton autosetButton = null;
   private TekBlueWindowControlPushButton selectRequiredButton = null;
   /**
    * One button that stands for four driver algorithms; its handler switches all four together
    * through selectJitterAlgorithms.
    */
   private TekToggleButton seJitterAtBerButton = null;

   private JPanel refClockPanel = null;
   private TekLabel voltageLabel = null;
   private TekToggleButton lowVoltageButton = null;   
   private TekToggleButton highVoltageButton = null;
   private TekToggleButton jitterBERButton = null;
   private TekToggleButton tieJitterButton = null;
   private TekToggleButton diffVoltageButton = null;
   private TekToggleButton dutyCycleButton = null;
   private TekToggleButton fallingEdgeButton = null;
   private TekToggleButton periodButton = null;
   private TekToggleButton risingEdgeButton = null;
   private TekLabel timingLabel = null;
   private TekLabel jitterLabel = null;
   
   private TekLabel driverTimingHeaderLabel = null;
   private TekLabel driverAmplitudeHeaderLabel = null;
   private TekLabel driverJitterHeaderLabel = null;
   
   
   private TekLabelledPanelNoSpace ivjExplanationPanel = null;
   private JEditorPane explanationEditorPane = null;
   private BorderLayout borderLayout1 = new BorderLayout();
   private JScrollPane jScrollPane1 = new JScrollPane();
   /**
    * Button placed on sigTestPanel that asks SigTestIntegrator to leave SigTest.
    */
   private TekPushButton exitSigTestButton = new TekPushButton();
   /**
    * Panel shown in the shared slot while "Use SigTest" is the chosen specification; it holds the
    * explanation pane and the exit button.
    */
   private JPanel sigTestPanel = new JPanel();
   /**
    * Panel that holds the Rev 1.0a explanation text area; getPanelForProbeTypeAndMode chooses it
    * when that specification is active.
    */
   private JPanel explanationRev1_0a_SpecificationPanel = null;

/**
 * Only this constructor calls jbInit, so only it builds the children, registers the model
 * listeners and applies XGA mapping.
 */
private SelectAreaPanel() {
	super();
	jbInit();
}

/**
 * Passes the layout to JPanel without calling jbInit, so no child components or listeners are set
 * up.
 */
private SelectAreaPanel(LayoutManager layout) {
	super(layout);
}

private SelectAreaPanel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}

private SelectAreaPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
   
   /**
	* Switches the application panel to the configuration panel.
	*/
   private void configButton_ActionPerformed(ActionEvent e)
   {

       // Replaces the whole application area with the configuration panel. removeAll comes first
       // so the two panels never share the area, and the master panel is told which component is
       // now active before the menu text and repaint.
       try
       {
           //Switch app panes to fill with ConfigBasePanel
           getAppPanel().removeAll();
		   getAppPanel().add(ConfigBasePanel.getConfigBasePanel() );
           SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(
           ConfigBasePanel.getConfigBasePanel());
           ConfigBasePanel.getConfigBasePanel().updateMenuLabelText();
           getAppPanel().repaint();
       }
       catch ( Exception ex )
       {
           // Failures, including a null application panel, are only logged, and the screen may be
           // left half switched.
           handleException(ex);
       }
   }
   
   /**
	* Return the application specific panel of the master panel
	**/
   public JPanel getAppPanel()
   {

       // Stays null if the master panel lookup throws; callers such as
       // configButton_ActionPerformed then fail inside their own try block.
       JPanel appPanel = null;

       try
       {
           appPanel =
               SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();
       }
       catch ( Exception ex )
       {
           handleException(ex);
       }

       return appPanel;
   }
   
   /**
	* Return the ConfigButton property value.
	*/
   private TekBlueWindowControlPushButton getConfigButton()
   {
       // Each component getter in this class builds its component on the first call and returns
       // the cached one after that. An exception during setup is only logged, which can leave a
       // component partly configured.
       if ( ivjConfigButton == null )
       {
           try 
           {
               ivjConfigButton = new TekBlueWindowControlPushButton();
               ivjConfigButton.setName( "ConfigButton" );
               ivjConfigButton.setText( "Configure" );
               // The click goes through ivjConfigButton_actionPerformed, which wraps
               // configButton_ActionPerformed in a second try block.
               ivjConfigButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjConfigButton_actionPerformed( e );
                   } 
               } );
           	// Coordinates are for a 640x480 layout; on an XGA display mapToXGA rescales them after
           	// jbInit has added everything.
           	ivjConfigButton.setBounds(389, 159, 60, 30);
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjConfigButton;
   }
/**
 * Return the autosetButton property value.
* @return tek.swing.support.TekBlueWindowControlPushButton 
 */
private TekBlueWindowControlPushButton getAutosetButton() 
{
	// Unlike most getters here, this one has no try block, so a setup failure reaches the caller.
	if (null == autosetButton) {
		
		autosetButton = new TekBlueWindowControlPushButton();
		autosetButton.setBounds(new java.awt.Rectangle(454, 159, 60, 30));
		autosetButton.setMaximumSize(new java.awt.Dimension(47, 30));
		autosetButton.setMinimumSize(new java.awt.Dimension(47, 30));
		autosetButton.setPreferredSize(new java.awt.Dimension(60, 30));
		autosetButton.setText("Autoset");
		autosetButton.setName("PCIExpressAutosetButton");
		autosetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				autosetButton_actionPerformed(e);
			}
		});
	}
	return autosetButton;
}
/**
 * Return the selectRequiredButton property value.
* @return tek.swing.support.TekBlueWindowControlPushButton 
 */
private TekBlueWindowControlPushButton getSelectRequiredButton() 
{
	if (null == selectRequiredButton) {
		selectRequiredButton = new TekBlueWindowControlPushButton();
		selectRequiredButton.setBounds(new java.awt.Rectangle(324, 159, 60, 30));
		// The component name differs from the field name; anything that finds this button by
		// component name must use "selectAllButton".
		selectRequiredButton.setName("selectAllButton");
		selectRequiredButton.setText("Select Required");
		selectRequiredButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				selectRequiredButton_actionPerformed(e);
			}
		});
		
		try 
		{
		    // The two-argument setText splits the caption over two lines and replaces the
		    // single-line text set above; if it throws, the single-line caption stays.
		    selectRequiredButton.setText( "Select", "Required" );
		}
		catch ( Exception ex )
		{
		    handleException( ex );
		}		
		
	}
	return selectRequiredButton;
}
   
   /**
	* Return the DeviceDescButton property value.
	*/
   private TekBlueWindowControlPushButton getDeviceDescButton()
   {
       if ( ivjDeviceDescButton == null )
       {
           try 
           {
               ivjDeviceDescButton = new TekBlueWindowControlPushButton();
               ivjDeviceDescButton.setName( "DeviceDescButton" );
               ivjDeviceDescButton.setText( "Enter Text" );
               ivjDeviceDescButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDeviceDescButton_actionPerformed( e );
                   } 
               } );
           	ivjDeviceDescButton.setBounds( new java.awt.Rectangle( 13, 80, 60, 30 ) );
           	// If the two-line caption fails, the error is dropped without logging and the button
           	// keeps the caption "Enter Text".
           	try 
		    {
		        ivjDeviceDescButton.setText( "Edit", "Description" );
		    }
		    catch ( Exception ex )
		    {
		    }
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDeviceDescButton;
   }
   
   
   /**
	* Return the DeviceDescLabel property value.
	*/
   private TekLabel getDeviceDescLabel()
   {
       if ( ivjDeviceDescLabel == null )
       {
           try 
           {
               ivjDeviceDescLabel = new TekLabel();
               ivjDeviceDescLabel.setName( "DeviceDescLabel" );
               ivjDeviceDescLabel.setText( "Description" );
               ivjDeviceDescLabel.setBounds( new java.awt.Rectangle( 13, 63, 68, 12 ) );
               ivjDeviceDescLabel.setHorizontalAlignment( TekLabel.LEFT );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDeviceDescLabel;
   }
   
   
   /**
	* Return the DeviceIDField property value.
	*/
   private JTextField getDeviceIDField()
   {
       if ( ivjDeviceIDField == null )
       {
           try 
           {
               ivjDeviceIDField = new javax.swing.JTextField();
               ivjDeviceIDField.setName( "DeviceIDField" );
               ivjDeviceIDField.setBounds( new java.awt.Rectangle( 36, 32, 104, 20 ) );
               // Pressing Enter commits the ID through ivjDeviceIDField_actionPerformed, which
               // mutes this panel's deviceId listener while it writes.
               ivjDeviceIDField
               .addActionListener( new java.awt.event.ActionListener()
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDeviceIDField_actionPerformed( e );
                   } 
               } );
               
				      // Update the device id when the field loses focus
				      ivjDeviceIDField
				      .addFocusListener( new java.awt.event.FocusAdapter()
				      {
				      	public void focusLost( java.awt.event.FocusEvent e )
				      	{
				      		
			      	   		// Unlike the Enter path, this write leaves the deviceId listener
			      	   		// attached. Any deviceId event it produces is handled by
			      	   		// processPropertyEvent, which sets the field to the text it already
			      	   		// holds.
			      	   		getModuleSettingsModel().setDeviceId( ivjDeviceIDField.getText() );
			      	   		
				      	}
				      });
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDeviceIDField;
   }
   
   
   /**
	* Return the DeviceIDKeyboardButton property value.
	*/
   private TekPushButton getDeviceIDKeyboardButton()
   {
       if ( ivjDeviceIDKeyboardButton == null )
       {
           try 
           {
               ivjDeviceIDKeyboardButton = new TekPushButton();
               ivjDeviceIDKeyboardButton.setName( "DeviceIDKeyboardButton" );
				   // The XGA display gets its own keyboard icon; both images are loaded from the
				   // classpath root.
				   if (ScopeInfo.getScopeInfo().isXVGADisplay() )
				   {
				   	ivjDeviceIDKeyboardButton.setIcon( new javax.swing.ImageIcon(getClass().getResource("/keyboard_Xga.gif")));
				   }
				   else
				   {
				   	ivjDeviceIDKeyboardButton.setIcon( new javax.swing.ImageIcon(getClass().getResource("/keyboard.gif")));
				   }    
               ivjDeviceIDKeyboardButton.setText( "" );
               ivjDeviceIDKeyboardButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDeviceIDKeyboardButton_actionPerformed( e );
                   } 
               } );
               ivjDeviceIDKeyboardButton.setBounds( new java.awt.Rectangle( 13, 34, 22, 16 ) );
               ivjDeviceIDKeyboardButton.setHorizontalTextPosition( TekPushButton.CENTER );
           } 

           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDeviceIDKeyboardButton;
   }
   
   /**
	* Return the DeviceIDLabel property value.
	*/
   private TekLabel getDeviceIDLabel()
   {
       if ( ivjDeviceIDLabel == null )
       {
           try 
           {
               ivjDeviceIDLabel = new TekLabel();
               ivjDeviceIDLabel.setName( "DeviceIDLabel" );
               ivjDeviceIDLabel.setText( "ID" );
               ivjDeviceIDLabel.setBounds( 13, 18, 54, 12 );
               ivjDeviceIDLabel.setHorizontalAlignment( TekLabel.LEFT );
               ivjDeviceIDLabel.setHorizontalTextPosition( TekLabel.LEFT );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDeviceIDLabel;
   }
   
   /**
	* Return the DevicePanel property value.
	*/
   private TekLabelledPanel getDevicePanel()
   {
       if ( ivjDevicePanel == null )
       {
           try 
           {
               ivjDevicePanel = new TekLabelledPanel();
               ivjDevicePanel.setName( "DevicePanel" );
               ivjDevicePanel.setLayout( null );
               ivjDevicePanel.setBounds( new java.awt.Rectangle( 362, 31, 150, 116 ) );
               ivjDevicePanel.setTitle( "Device" );
               // Calling getDevicePanel() inside its own builder is safe, because the field was
               // assigned a few lines above and the call returns that instance at once.
               getDevicePanel().add( getDeviceIDKeyboardButton(), getDeviceIDKeyboardButton().getName() );
               getDevicePanel().add( getDeviceIDField(), getDeviceIDField().getName() );
               getDevicePanel().add( getDeviceIDLabel(), getDeviceIDLabel().getName() );
               getDevicePanel().add( getDeviceDescLabel(), getDeviceDescLabel().getName() );
               getDevicePanel().add( getDeviceDescButton(), getDeviceDescButton().getName() );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDevicePanel;
   }

/**
 * Return the driverTimingHeaderLabel property value.
* @return tek.swing.support.TekLabel 
 */
private TekLabel getDriverTimingHeaderLabel() 
{
	if (driverTimingHeaderLabel == null) {
		try {
			driverTimingHeaderLabel = new TekLabel();
			// The three header labels only title the columns of the driver panel; no handler reads
			// them.
			driverTimingHeaderLabel.setForeground(java.awt.Color.white);
			driverTimingHeaderLabel.setText("------------ Timing ------------");
			driverTimingHeaderLabel.setBounds(new java.awt.Rectangle(18, 8, 134, 21));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return driverTimingHeaderLabel;
}

/**
 * Return the driverAmplitudeHeaderLabel property value.
* @return tek.swing.support.TekLabel 
 */
private TekLabel getDriverAmplitudeHeaderLabel() 
{
	if (driverAmplitudeHeaderLabel == null) {
		try {
			driverAmplitudeHeaderLabel = new TekLabel();
			driverAmplitudeHeaderLabel.setForeground(java.awt.Color.white);
			driverAmplitudeHeaderLabel.setText("- Amplitude -");
			driverAmplitudeHeaderLabel.setBounds(new java.awt.Rectangle(157, 8, 63, 21));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return driverAmplitudeHeaderLabel;
}

/**
 * Return the driverJitterHeaderLabel property value.
* @return tek.swing.support.TekLabel 
 */
private TekLabel getDriverJitterHeaderLabel() 
{
	if (driverJitterHeaderLabel == null) {
		try {
			driverJitterHeaderLabel = new TekLabel();
			driverJitterHeaderLabel.setForeground(java.awt.Color.white);
			driverJitterHeaderLabel.setText("--- Jitter ---");
			driverJitterHeaderLabel.setBounds(new java.awt.Rectangle(232, 8, 62, 21));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return driverJitterHeaderLabel;
}

   
   /**
	* This method returns the ACCMButton property value.
	* @return tek.swing.support.TekToggleButton
	*/
   private TekToggleButton getDriverSEACCMButton()
   {
       if ( ivjDriverSEACCMButton == null )
       {
           try 
           {
               ivjDriverSEACCMButton = new TekToggleButton();
               ivjDriverSEACCMButton.setName( "DriverSEACCMButton" );
               ivjDriverSEACCMButton.setText( "AC CM Voltage" );
               ivjDriverSEACCMButton.setBounds( new java.awt.Rectangle( 159, 112, 60, 32 ) );
               ivjDriverSEACCMButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEACCMButton_actionPerformed( e );
                   } 
               } );
               try 
			   {
                   ivjDriverSEACCMButton.setText( "AC CM", " Voltage" );
               }
               catch ( Exception ex )
               {
               }
				// The action command is the algorithm name that selectAlgorithm passes to
				// SdaMeasurement, and also the key under which selectButton finds this button
				// again.
				ivjDriverSEACCMButton.setActionCommand( "AC CM RMS Voltage" );
				// Registering the button here ties it to measurement events; a button left out of
				// driverSEButtonMap is ignored by selectButton, setButtonStatesForMap and
				// selectRequired.
				this.driverSEButtonMap.put( ivjDriverSEACCMButton.getActionCommand(), ivjDriverSEACCMButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEACCMButton;
   }
   
   
   /**
	* Return the DeEmphasisButton property value.
	*/
   private TekToggleButton getDriverSEDeEmphasisButton()
   {
       if ( ivjDriverSEDeEmphasisButton == null )
       {
           try 
           {
               ivjDriverSEDeEmphasisButton = new TekToggleButton();
               ivjDriverSEDeEmphasisButton.setName( "DriverSEDeEmphasisButton" );
               try 
			   {
                   ivjDriverSEDeEmphasisButton.setText( "De-", "Emphasis" );
               }
               catch ( Exception ex )
               {
               }
               ivjDriverSEDeEmphasisButton
               .addActionListener( new java.awt.event.ActionListener()
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEDeEmphasisButton_actionPerformed( e );
                   } 
               } );
               // The "De-Emphasis" action command goes straight to SdaMeasurement through
               // selectAlgorithm.
               ivjDriverSEDeEmphasisButton.setActionCommand( "De-Emphasis" );
               ivjDriverSEDeEmphasisButton.setBounds( new java.awt.Rectangle( 85, 30, 60, 31 ) );
               this.driverSEButtonMap.put( ivjDriverSEDeEmphasisButton.getActionCommand(), ivjDriverSEDeEmphasisButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEDeEmphasisButton;
   }
   
   /**
	* Return the DiffVoltageButton property value.
	*/
   private TekToggleButton getDriverSEDiffVoltageButton()
   {
       if ( ivjDriverSEDiffVoltageButton == null )
       {
           try 
           {
               ivjDriverSEDiffVoltageButton = new TekToggleButton();
               ivjDriverSEDiffVoltageButton.setName( "DriverSEDiffVoltageButton" );
               ivjDriverSEDiffVoltageButton.setText( "Diff Voltage" );
               ivjDriverSEDiffVoltageButton.setBounds( new java.awt.Rectangle( 159, 29, 60, 31 ) );
               ivjDriverSEDiffVoltageButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEDiffVoltageButton_actionPerformed( e );
                   } 
               } );
               try 
			   {
                   ivjDriverSEDiffVoltageButton.setText( "Differential", "Voltage" );
               }
               catch ( Exception ex )
               {
               }
				// The caption says "Differential Voltage", but the algorithm name, and so the map
				// key, is "Differential Peak Voltage".
				ivjDriverSEDiffVoltageButton.setActionCommand( "Differential Peak Voltage" );
				this.driverSEButtonMap.put( ivjDriverSEDiffVoltageButton.getActionCommand(), ivjDriverSEDiffVoltageButton );

           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEDiffVoltageButton;
   }
   
   /**
	* Return the EyeButton property value.
	*/
   private TekToggleButton getDriverSEEyeButton()
   {
       if ( ivjDriverSEEyeButton == null )
       {
           try 
           {
               ivjDriverSEEyeButton = new TekToggleButton();
               ivjDriverSEEyeButton.setName( "DriverSEEyeButton" );
               ivjDriverSEEyeButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEEyeButton_actionPerformed( e );
                   } 
               } );
               // This listener turns the four eye algorithms on or off through
               // selectEyeAlgorithms, based on the button's state after the click.
               ivjDriverSEEyeButton.addActionListener( new java.awt.event.ActionListener() 
                            {
                                public void actionPerformed(java.awt.event.ActionEvent e) 
                                {
                                    ivjDriverSEEyeDiagramButton_actionPerformed( e );
                                } 
                            } );
               try 
			   {
                   ivjDriverSEEyeButton.setText( "Eye Width/", "Eye Height" );
               }
               catch ( Exception ex )
               {
               }
				// Only "Eye Width" is a map key, so only events for that algorithm set this
				// button. Events for "Eye Height" and the transition-bit variants leave it
				// unchanged.
				ivjDriverSEEyeButton.setActionCommand( "Eye Width" );
               ivjDriverSEEyeButton.setBounds( new java.awt.Rectangle( 10, 30, 60, 31 ) );
				this.driverSEButtonMap.put( ivjDriverSEEyeButton.getActionCommand(), ivjDriverSEEyeButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEEyeButton;
   }
   
   /**
	* Return the FallTimeButton property value.
	*/
   private TekToggleButton getDriverSEFallTimeButton()
   {
       if ( ivjDriverSEFallTimeButton == null )
       {
           try 
           {
               ivjDriverSEFallTimeButton = new TekToggleButton();
               ivjDriverSEFallTimeButton.setName( "DriverSEFallTimeButton" );
               try 
			   {
                   ivjDriverSEFallTimeButton.setText( "Fall", "Time" );
               }
               catch ( Exception ex )
               {
               }
               ivjDriverSEFallTimeButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEFallTimeButton_actionPerformed( e );
                   } 
               } );
               // The map key is "Fall Time". selectButton maps both "Fall Time D+" and "Fall Time
               // D-" to it, so either single-ended event sets this button.
               ivjDriverSEFallTimeButton.setActionCommand( "Fall Time" );
               ivjDriverSEFallTimeButton.setBounds( new java.awt.Rectangle( 10, 113, 60, 31 ) );
               driverSEButtonMap.put( ivjDriverSEFallTimeButton.getActionCommand(), ivjDriverSEFallTimeButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
              handleException( ivjExc );
           }
       }

       return ivjDriverSEFallTimeButton;
   }
      
   
   /**
	* Return the JitterButton property value.
	*/
   private TekToggleButton getDriverSEJitterButton()
   {
       if ( ivjDriverSEJitterButton == null )
       {
           try 
           {
               ivjDriverSEJitterButton = new TekToggleButton();
               ivjDriverSEJitterButton.setName( "DriverSEJitterButton" );
               ivjDriverSEJitterButton.setText( "TIE Jitter" );
               ivjDriverSEJitterButton.setBounds( new java.awt.Rectangle( 233, 70, 60, 32 ) );
               ivjDriverSEJitterButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEJitterButton_actionPerformed( e );
                   } 
               } );
               try 
			   {
                   ivjDriverSEJitterButton.setText( "TIE", "Jitter" );
               }
               catch ( Exception ex )
               {
               }
				// "TIE Jitter" is also the action command of the reference-clock TIE button; the
				// two are told apart only by which map holds them.
				ivjDriverSEJitterButton.setActionCommand( "TIE Jitter" );
            this.driverSEButtonMap.put( ivjDriverSEJitterButton.getActionCommand(), ivjDriverSEJitterButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEJitterButton;
   }
   
   
   
   /**
	* Return the DriverSEPanel property value.
	*/
   private javax.swing.JPanel getDriverSEPanel()
   {
       if ( ivjDriverSEPanel == null )
       {
           try 
           {
               ivjDriverSEPanel = new javax.swing.JPanel();
               ivjDriverSEPanel.setName( "DriverSEPanel" );
               ivjDriverSEPanel.setLayout( null );
               // The driver, reference-clock, Rev 1.0a and SigTest panels all use these same
               // bounds, so whichever one is current fills the same slot.
               ivjDriverSEPanel.setBounds( new java.awt.Rectangle( 13, 38, 301, 151 ) );
               ivjDriverSEPanel.setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
               ivjDriverSEPanel.setBorder(BorderFactory.createRaisedBevelBorder());

               // Building this panel calls each driver button's getter, and each getter adds its
               // button to driverSEButtonMap; jbInit depends on that before anything is selected.
               ivjDriverSEPanel.add( getDriverSEACCMButton(), null );
               ivjDriverSEPanel.add( getDriverSEFallTimeButton(), null );
               // Added from the field directly, because this button has no lazy getter.
               ivjDriverSEPanel.add( ivjSEDifferentialAverageButton, null );
               ivjDriverSEPanel.add( getDriverSERiseTimeButton(), null );
               ivjDriverSEPanel.add( getDriverSEJitterButton(), null );
               ivjDriverSEPanel.add( getDriverSEEyeButton(), null );
               ivjDriverSEPanel.add( getDriverSEDiffVoltageButton(), null );
               ivjDriverSEPanel.add( getSeJitterAtBerButton(), null );
               ivjDriverSEPanel.add( getDriverSEUIButton(), null );
               ivjDriverSEPanel.add( getDriverSEDeEmphasisButton(), null );
               ivjDriverSEPanel.add( getDriverTimingHeaderLabel(), null );
               ivjDriverSEPanel.add( getDriverAmplitudeHeaderLabel(), null );
               ivjDriverSEPanel.add( getDriverJitterHeaderLabel(), null );

           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEPanel;
   }
   

   
   /**
	* Return the RiseTimeButton property value.
	*/
   private TekToggleButton getDriverSERiseTimeButton()
   {
       if ( ivjDriverSERiseTimeButton == null )
       {
           try 
           {
               ivjDriverSERiseTimeButton = new TekToggleButton();
               ivjDriverSERiseTimeButton.setName( "DriverSERiseTimeButton" );
               ivjDriverSERiseTimeButton.setText( "Rise Time" );
               ivjDriverSERiseTimeButton.setBounds( new java.awt.Rectangle( 10, 72, 60, 31 ) );
               ivjDriverSERiseTimeButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSERiseTimeButton_actionPerformed( e );
                   } 
               } );
               try 
			   {
                   ivjDriverSERiseTimeButton.setText( "Rise", "Time" );
               }
               catch ( Exception ex )
               {
               }
				// The key "Rise Time" also catches "Rise Time D+" and "Rise Time D-" events, since
				// selectButton rewrites any name that starts with "Rise".
				ivjDriverSERiseTimeButton.setActionCommand( "Rise Time" );
				this.driverSEButtonMap.put( ivjDriverSERiseTimeButton.getActionCommand(), ivjDriverSERiseTimeButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSERiseTimeButton;
   }
   
   
   /**
	* Return the UIButton property value.
	*/
   private TekToggleButton getDriverSEUIButton()
   {
       if ( ivjDriverSEUIButton == null )
       {
           try 
           {
               ivjDriverSEUIButton = new TekToggleButton();
               ivjDriverSEUIButton.setName( "DriverSEUIButton" );
               ivjDriverSEUIButton.setText( "Unit Interval" );
               ivjDriverSEUIButton.setBounds( new java.awt.Rectangle( 85, 72, 60, 31 ) );
               ivjDriverSEUIButton.addActionListener( new java.awt.event.ActionListener() 
               {
                   public void actionPerformed(java.awt.event.ActionEvent e) 
                   {
                       ivjDriverSEUIButton_actionPerformed( e );
                   } 
               } );
               try 
			   {
                   ivjDriverSEUIButton.setText( "Unit", "Interval" );
               }
               catch ( Exception ex )
               {
               }
				// "Unit Interval" is sent unchanged to SdaMeasurement when the button is clicked.
				ivjDriverSEUIButton.setActionCommand( "Unit Interval" );
				this.driverSEButtonMap.put( ivjDriverSEUIButton.getActionCommand(), ivjDriverSEUIButton );
           } 
           catch ( java.lang.Throwable ivjExc ) 
		   {
               handleException( ivjExc );
           }
       }

       return ivjDriverSEUIButton;
   }
   

   /**
	* Return the Keyboard property value.
	*/
   private KeyboardPopup getKeyboard()
   {
       if ( ivjKeyboard == null )
       {
           try 
           {
               ivjKeyboard = new KeyboardPopup();
               ivjKeyboard.setName( "Keyboard" );
               ivjKeyboard.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
               // The popup sends back the text the user typed as a "keyboardValue" property
               // change, and processPropertyEvent copies it into the ID field and the model.
               ivjKeyboard.addPropertyChangeListener( this );
           } 
           catch ( java.lang.Throwable e) 
		   {
               handleException( e );
           }
       }

       return ivjKeyboard;
   }
   
   
   /**
	* Shows this panel's menu path in the status panel.
	*/
   public synchronized void updateMenuLabelText()
   {
       // Declared public and synchronized so code outside this panel can refresh the status text
       // when the panel is shown.
       StatusPanel.getInstance().setMenuLabelText( "Menu: Meas->Select" );
   }

   /**
    * Chooses the panel for the shared slot and, as side effects, enables or disables the Select
    * Required button and picks the matching source-type page in ConfigBasePanel. The first test
    * reads the test mode and specification from the models, not from the arguments. If no branch
    * matches, or an exception is thrown, null is returned and the caller leaves the slot empty.
    */
   private JPanel getPanelForProbeTypeAndMode(String probeType, String testMode) 
   {
   	JPanel panel = null; 
   	
   	try 
   	{
   		
   		/* If the testmode is Driver or Receiver, we need to specify a particular testpoint based
  		 * on the specification */
   		
   		Properties propertiesObj = TestPointManager.getInstance().getPropertiesObj
   			(ModuleSettingsModel.getInstance().getTestMode(), PciMeasParamsModel.getInstance().getPciSpecification());
			
        	// A properties object for the current test mode and specification means a driver or
        	// receiver test point, and all of these use the driver button panel.
        	if (null != propertiesObj)
        	{
         	propertiesObj.getProperty("TestPointShortName");
         	
         	getSelectRequiredButton().setEnabled(true);
         	
         	panel = getDriverSEPanel();
        
        	}
        	else if ("Reference Clock".equals(testMode) && !"Rev 1.0a - 2.5Gb/s".equals
        			(PciMeasParamsModel.getInstance().getPciSpecification()))
        	{
         	getSelectRequiredButton().setEnabled(true);
         	panel = getRefClockPanel();
        	}
        	else if ("Rev 1.0a - 2.5Gb/s".equals
        			(PciMeasParamsModel.getInstance().getPciSpecification()))
        	{
         	getSelectRequiredButton().setEnabled(false);
         	panel = getExplanationRev1_0a_SpecificationPanel();
        	}
        	
        	// Only these two exact strings change the source type; any other probe type leaves
        	// ConfigBasePanel as it was.
        	if (probeType.equals("Single Ended")) {
        		ConfigBasePanel.getConfigBasePanel().setSourceTypePanel(ConfigBasePanel.SE_CONFIG_PANEL_INDEX);
        	}
        	else if (probeType.equals("Differential")){
        		ConfigBasePanel.getConfigBasePanel().setSourceTypePanel(ConfigBasePanel.DIFF_CONFIG_PANEL_INDEX);
        	}
        		
        	// updateUI reinstalls this panel's look-and-feel delegate; validate and repaint are
        	// left to the caller.
        	updateUI();
  
   	} 
   	catch (Exception e) 
   	{
   		e.printStackTrace();
   	}
		
   	return panel;
   }

/**
 * Return the specificationLabel property value.
 * @return javax.swing.JLabel
 */
private TekLabel getSpecificationLabel()
{
	if(specificationLabel == null)
	{
	    try
	    {
			specificationLabel = new TekLabel();
			specificationLabel.setName("Specification");
			specificationLabel.setText("Spec:");
			// Short text and small bounds suit the VGA layout; the XGA branch below replaces both,
			// so mapToXGA leaves this label alone.
			specificationLabel.setBounds(new java.awt.Rectangle( 5, 15, 45, 12 ) );

			if (ScopeInfo.getScopeInfo().isXVGADisplay() )
			{
				specificationLabel.setText("Specification:");
				specificationLabel.setBounds(new java.awt.Rectangle( 8, 20, 85, 16 ) );
			}	
	    }
	    catch ( java.lang.Throwable ivjExc )
	    {
	        handleException(ivjExc);
	    }
    }
    
	return specificationLabel;
}

/**
 * Return the SpecificationComboBox property value.
 * @return JComboBox
 */
private JComboBox getSpecificationComboBox()
{
	if ( null == specificationComboBox )
    {
        try
        {
            specificationComboBox = new JComboBox();
            specificationComboBox.setName( "specificationComboBox" );
            specificationComboBox.setBounds( new java.awt.Rectangle( 45, 11, 99, 21 ) );
            
            if (ScopeInfo.getScopeInfo().isXVGADisplay() )
            {
				specificationComboBox.setBounds( new java.awt.Rectangle( 99, 14, 142, 26 ) );
            }
           
            // The box starts with only the SigTest entry; updateSpecificationCombo later swaps in
            // the real list and adds this entry again at the end.
            specificationComboBox.addItem("Use SigTest");
            // The selection is set before the item listener is attached, so it does not start a
            // specification change during construction. A non-editable JComboBox ignores an item
            // that is not in its list.
            specificationComboBox.setSelectedItem( PciMeasParamsModel.getInstance().getPciSpecification() );
            // Every SELECTED event from here on runs specificationComboBox_itemStateChanged,
            // including those caused by setSelectedItem calls from code.
            specificationComboBox.addItemListener( new java.awt.event.ItemListener()
            {
                public void itemStateChanged( java.awt.event.ItemEvent e )
                {
                    specificationComboBox_itemStateChanged(e);
                }
            });           

        }
        catch ( java.lang.Throwable ivjExc )
        {
            handleException( ivjExc );
        }
    }

    return specificationComboBox;
}

/**
 * Return the testPointLabel property value.
 * @return javax.swing.JLabel
 */
private TekLabel getTestPointLabel()
{
	
	if(null == testPointLabel)
    {
        try
        {
            testPointLabel = new TekLabel();
            testPointLabel.setName( "TestLabel" );
			testPointLabel.setText( "Test Pt:" );
			// VGA bounds; the XGA branch sets its own, and mapToXGA does not map this label.
			testPointLabel.setBounds( new java.awt.Rectangle( 150, 15, 52, 12 ) );
			
            if (ScopeInfo.getScopeInfo().isXVGADisplay() )
	        {
				testPointLabel.setText( "Test Point:" );
				testPointLabel.setBounds( new java.awt.Rectangle( 281, 20, 81, 16 ) );
	        }	 			
			
        }
        catch ( java.lang.Throwable ivjExc )
        {
            handleException( ivjExc );
        }
    }

    return testPointLabel;
}

/**
 * Return the JComboBox property value.
 * @return JComboBox
 */
private JComboBox getTestPointComboBox()
{
	if ( null == testPointComboBox )
    {
        try
        {
            testPointComboBox = new JComboBox();
            testPointComboBox.setName( "TestPointComboBox" );
            testPointComboBox.setBounds(new java.awt.Rectangle(200, 11, 140, 20));

            if (ScopeInfo.getScopeInfo().isXVGADisplay() )
	        {
				testPointComboBox.setBounds(new java.awt.Rectangle(361, 14, 184, 26));
	        }	   
	                         
            // A change of test point goes, through a wrapper, to modeComboBox_ItemStateChanged,
            // which switches the panel and re-activates algorithms.
            testPointComboBox.addItemListener( new java.awt.event.ItemListener()
            {
                public void itemStateChanged( java.awt.event.ItemEvent e )
                {
                    testPointComboBox_itemStateChanged(e);
                }
            });           
        }
        catch ( java.lang.Throwable ivjExc )
        {
            handleException( ivjExc );
        }
    }

    return testPointComboBox;
}

/**
 * Return the probeTypeLabel property value.
 * @return javax.swing.JLabel
 */
private TekLabel getProbeTypeLabel()
{

	if(null == probeTypeLabel)
	{
	    try
	    {
			probeTypeLabel = new TekLabel();
			probeTypeLabel.setText("Probe Type:");
			probeTypeLabel.setBounds(new java.awt.Rectangle( 350, 15, 67, 12 ) );

			// Only the XGA branch sets a component name; mapToXGA skips this label because its XGA
			// bounds are set here.
			if (ScopeInfo.getScopeInfo().isXVGADisplay() )
	        {
				probeTypeLabel.setName("ProbeTypeLabel");  
				probeTypeLabel.setBounds(new java.awt.Rectangle( 573, 20, 107, 16 ) );
	        }
	                
		}
	    catch ( java.lang.Throwable ivjExc )
	    {
	        handleException(ivjExc);
	    }
	
	}

	return probeTypeLabel;
}

/**
 * Return the ProbeTypeComboBox property value.
* @return javax.swing.JComboBox
 */
private JComboBox getProbeTypeComboBox()
{
	if ( ivjProbeTypeComboBox == null )
    {
        try
        {
            ivjProbeTypeComboBox = new javax.swing.JComboBox();
            ivjProbeTypeComboBox.setName( "ProbeTypeComboBox" );
            ivjProbeTypeComboBox.setBounds( new java.awt.Rectangle( 419, 11, 99, 20 ) );

            // The listener is attached before the items. Adding the first item selects it and
            // fires a SELECTED event, so the probe-type handler already runs while the box is
            // being built.
            ivjProbeTypeComboBox.addItemListener( new java.awt.event.ItemListener()
            {
                public void itemStateChanged( java.awt.event.ItemEvent e )
                {     
                    ivjProbeTypeComboBox_itemStateChanged(e);
                }
            });           

            // These two strings must match the literals that the probe-type handlers and
            // setDisabledForSigTest compare against.
            ivjProbeTypeComboBox.addItem( "Single Ended" );
            ivjProbeTypeComboBox.addItem( "Differential" );
        }
        catch ( java.lang.Throwable ivjExc )
        {
		    handleException( ivjExc );
        }
    }

    return ivjProbeTypeComboBox;
}

/**
 * Return the refClockPanel property value.
* @return javax.swing.JPanel 
 */
private JPanel getRefClockPanel() 
{
	if (refClockPanel == null) 
	{
		try 
		{

			refClockPanel = new JPanel();
			refClockPanel.setBounds(new java.awt.Rectangle(13, 38, 301, 151));
			refClockPanel.setName("RefClockPanel");
			refClockPanel.setLayout(null);
			// Building the panel calls every reference-clock button getter, and each one registers
			// its button in refClockDiffButtonMap.
			refClockPanel.add(getRefClkVoltageLabel(), null);
			refClockPanel.add(getRefClkHighVoltButton(), null);
			refClockPanel.add(getRefClkLowVoltButton(), null);
			refClockPanel.add(getRefClkDiffVoltButton(), null);
			refClockPanel.add(getRefClkTimingLabel(), null);
			refClockPanel.add(getRefClkRisingEdgeButton(), null);
			refClockPanel.add(getRefClkFallingEdgeButton(), null);
			refClockPanel.add(getRefClkPeriodButton(), null);
			refClockPanel.add(getRefClkDutyCycleButton(), null);
			refClockPanel.add(getRefClkJitterLabel(), null);
			refClockPanel.add(getRefClkJitterBERButton(), null);
			refClockPanel.add(getRefClkTIEJitterButton(), null);

			refClockPanel.setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
			refClockPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
   }

   return refClockPanel;
}

/**
 * Return the field SelectAreaPanel.
* @return tek.apps.dso.sda.PCIExpress.ui.meas.SelectAreaPanel 
 */
public static SelectAreaPanel getSelectAreaPanel() {
	
	// The instance is made on the first call. If the constructor throws, null is returned and the
	// next call tries again.
	if (fieldSelectAreaPanel == null) {
		try {
			fieldSelectAreaPanel = new SelectAreaPanel();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	return fieldSelectAreaPanel;
}

/**
 * Return the explanationRev1_0a_SpecificationTextArea property value.
* @return tek.swing.support.TekJTextArea 
 */
private TekJTextArea getExplanationRev1_0a_SpecificationTextArea() 
{
	if (explanationRev1_0a_SpecificationTextArea == null) {
		
		try{
			explanationRev1_0a_SpecificationTextArea = new TekJTextArea();
			
			explanationRev1_0a_SpecificationTextArea.setEditable(false);
			explanationRev1_0a_SpecificationTextArea.setBackground(PhoenixLookAndFeel.PHX_DARK_BLUE);
			explanationRev1_0a_SpecificationTextArea.setForeground(PhoenixLookAndFeel.PHX_WHITE);
			explanationRev1_0a_SpecificationTextArea.setLineWrap(true);
			explanationRev1_0a_SpecificationTextArea.setWrapStyleWord(true);	
			// The text sits in a band inside the 301x151 explanation panel, which uses no layout
			// manager.
			explanationRev1_0a_SpecificationTextArea.setBounds(new java.awt.Rectangle(0, 61, 301, 34));
			explanationRev1_0a_SpecificationTextArea.setName("chooseSpecLabel");
			explanationRev1_0a_SpecificationTextArea.setText("Choose Specification 1.1 or higher to perform Reference Clock Measurements.");
			
		}
		catch (Throwable t) {
			
			// The error message is printed with the class and method name before the usual
			// handleException trace.
			System.out.println(this.getClass().getName() + ".getExplanationRev1_0a_SpecificationTextArea(): " +
				System.getProperty("line.separator") + t.getMessage());
			handleException(t);
		}
	}
	
	return explanationRev1_0a_SpecificationTextArea;
}

/**
 * Return the explanationRev1_0a_SpecificationPanel property value.
* @return javax.swing.JPanel 
 */
private JPanel getExplanationRev1_0a_SpecificationPanel() 
{
	if (null == explanationRev1_0a_SpecificationPanel) {
		
		explanationRev1_0a_SpecificationPanel = new JPanel();
		explanationRev1_0a_SpecificationPanel.setLayout(null);
		explanationRev1_0a_SpecificationPanel.setBounds(new java.awt.Rectangle(13, 38, 301, 151));
		explanationRev1_0a_SpecificationPanel.add(getExplanationRev1_0a_SpecificationTextArea(), null);
		// validate is called here because the panel uses absolute positions and may be added to
		// the slot later.
		explanationRev1_0a_SpecificationPanel.validate();
	}

	return explanationRev1_0a_SpecificationPanel;
}

public boolean isSigTestSelected()
{
	boolean result = false;
	
	try
	{
		// A null selection throws inside the try block; the stack trace is printed and false is
		// returned.
		if(  getSpecificationComboBox().getSelectedItem().toString().equals( "Use SigTest" ) )
		{
			result = true;
		}
		else
		{
			result = false;
		}
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
	
	return result;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
   private void handleException(java.lang.Throwable exception)
   {
       // Every error this method handles goes to standard output with a banner; nothing is
       // rethrown.
       System.out.println( "--------- UNCAUGHT EXCEPTION ---------" );
       exception.printStackTrace( System.out );
   }
   
   
   /**
	* Builds the panel and registers the model listeners.
	*/
   private void jbInit()
   {
     try
     {
   	// Builds the reference-clock and Rev 1.0a panels early, although neither is shown yet. This
   	// fills refClockDiffButtonMap before any selection logic runs and lets mapToXGA scale them.
   	getRefClockPanel();
   	getExplanationRev1_0a_SpecificationPanel();
   	
       setName( "SelectAreaPanel" );
       setLayout( null );

      setSize(new Dimension(524, 205));
       
       // The driver panel is the first content of the slot; building it here also registers every
       // driver button except the differential average one.
       currentSelectPanel = getDriverSEPanel();
       ivjSEDifferentialAverageButton.setName( "SEDifferentialAverageButton" );
       ivjSEDifferentialAverageButton.setToolTipText( "" );
       try 
	   {
           ivjSEDifferentialAverageButton.setText( "Differential", "Average " );
       }
       catch ( Exception e )
       {
       }
		ivjSEDifferentialAverageButton.setActionCommand( "Differential Average Voltage" );
       ivjSEDifferentialAverageButton.setBounds( new java.awt.Rectangle( 159, 70, 60, 32 ) );
       ivjSEDifferentialAverageButton.addActionListener( new java.awt.event.ActionListener() 
                    {
                        public void actionPerformed(java.awt.event.ActionEvent e) 
                        {
                            ivjSEDifferentialAverageButton_actionPerformed( e );
                        } 
                    } );
		// This button is not made by a getter, so it is registered by hand, under its action
		// command like the others.
		driverSEButtonMap.put( ivjSEDifferentialAverageButton.getActionCommand(), ivjSEDifferentialAverageButton );
		
		// Bounds are relative to sigTestPanel; mapToXGA rescales them with the rest.
		exitSigTestButton.setBounds(new java.awt.Rectangle(250, 63, 47, 30));
		exitSigTestButton.setText("Exit SigTest");
		exitSigTestButton.setName("exitSigTestButton");
		try 
	    {
	        exitSigTestButton.setText( "Exit", "SigTest" );
	    }
	    catch ( Exception ex )
	    {
	    }		
		exitSigTestButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				exitSigTestButton_actionPerformed(e);
			}
		});

		sigTestPanel.setPreferredSize(new java.awt.Dimension(301, 151));
		// Each child is added with its component name as the constraint; with the null layout only
		// the bounds set earlier decide placement.
		this.add(getConfigButton(), getConfigButton().getName());
		this.add( getDevicePanel(), getDevicePanel().getName() );
		this.add(getAutosetButton(), null);
		this.add(getTestPointLabel(), getTestPointLabel().getName());
		this.add(getSpecificationLabel(), getSpecificationLabel().getName());
		this.add(getSpecificationComboBox(), getSpecificationComboBox().getName());
		this.add(getTestPointComboBox(), getTestPointComboBox().getName());
		this.add(getProbeTypeLabel(), getProbeTypeLabel().getName());
		this.add(getProbeTypeComboBox(), getProbeTypeComboBox().getName());
		this.add(getDriverSEPanel(), getDriverSEPanel().getName() );
		this.add(getSelectRequiredButton(), null);
		
		/** Listen for model changes so the display follows the model values.
		 */
		getModuleSettingsModel().addPropertyChangeListener( "deviceId", this );
		getModuleSettingsModel().addPropertyChangeListener( "deviceDescription", this );
		getModuleSettingsModel().addPropertyChangeListener( "probeType", this );
		getModuleSettingsModel().addPropertyChangeListener( "testMode", this );
		PciMeasParamsModel.getInstance().addPropertyChangeListener("pciSpecification",this);
		// The SigTest explanation pane is put into the scroll pane here, before the explanation
		// panel that holds the scroll pane is added to sigTestPanel.
		jScrollPane1.getViewport().add(getExplanationEditorPane(), null);
		sigTestPanel.setLayout(null);
		sigTestPanel.setBounds(new java.awt.Rectangle(13, 38, 301, 151));
		sigTestPanel.add(getExplanationPanel(), null);
		sigTestPanel.add(exitSigTestButton, null);	
	   
	   // The mapping runs last because it rescales bounds that every builder above has already
	   // set.
	   if (ScopeInfo.getScopeInfo().isXVGADisplay() )
		{
			mapToXGA();
		}	   
     }
     catch ( java.lang.Throwable ivjExc )
     {
         handleException( ivjExc );
     }
   }
   
   /**
	* main entrypoint - starts the part when it is run as an application
	* @param args java.lang.String[]
	*/
   public static void main( String[] args )
   {

       // Runs the panel on its own in a frame with the Phoenix look and feel; it calls the private
       // constructor directly, which is allowed inside this class.
       try 
	   {
           javax.swing.UIManager.getLookAndFeel();

           javax.swing.UIManager
           .setLookAndFeel( new tek.swing.plaf.PhoenixLookAndFeel() );
           javax.swing.JFrame jFrame = new javax.swing.JFrame();
           SelectAreaPanel aMainPanel = new SelectAreaPanel();
           jFrame.setContentPane( aMainPanel );
           jFrame.setSize( aMainPanel.getSize() );
           jFrame.addWindowListener( new java.awt.event.WindowAdapter()
           {
               public void windowClosing( java.awt.event.WindowEvent e )
               {
                   System.exit( 0 );
               }
           } );
           // The frame is shown first so its insets are known, then widened by them so the whole
           // 524x205 panel is visible.
           jFrame.show();
           java.awt.Insets insets = jFrame.getInsets();
           jFrame.setSize( jFrame.getWidth() + insets.left + insets.right, jFrame
           .getHeight()
           + insets.top + insets.bottom );
           jFrame.setVisible( true );
       }
       catch ( Throwable exception )
       {
           System.err
           .println( "Exception occurred in main() of javax.swing.JPanel" );
           exception.printStackTrace( System.out );
       }
   }
   

   
   /**
	* Handle the test point selection
	*/
   private void modeComboBox_ItemStateChanged( ItemEvent evt )
   {
       // JComboBox fires DESELECTED for the old item and SELECTED for the new one; only the
       // SELECTED event does the work.
       if ( evt.getStateChange() == ItemEvent.SELECTED )
       {
		   	SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
			// This panel is unregistered from SdaMeasurement first, so measurement events raised
			// while all algorithms are deactivated do not reach selectButton and clear the button
			// states that setSelectedMeasActive reads below.
			if ( isListenerActive() )
			{
			    sdaMeasurement.removePropertyChangeListener( this );
			}

			sdaMeasurement.deactivateAllActiveAlgorithms();

			if ( null != currentSelectPanel )
			{
				remove( currentSelectPanel );
			}
			this.currentMode = ( String )evt.getItem();
			ModuleSettingsModel mSettingsModel = getModuleSettingsModel();
			// The listener is removed while the test mode is written, so the model's change does
			// not come back and call setSelectedItem on the combo that raised this event.
			mSettingsModel.removePropertyChangeListener("testMode",this);
			mSettingsModel.setTestMode( currentMode );
			mSettingsModel.addPropertyChangeListener("testMode",this);
			
			//select the active algorithms
			this.setSelectedMeasActive( getModuleSettingsModel().getProbeType(),
			this.currentMode );
			if ( isListenerActive() )
			{
			    sdaMeasurement.addPropertyChangeListener( this );
			}

			// If no panel matches, the slot stays empty and the removed panel is not added back.
			currentSelectPanel = this.getPanelForProbeTypeAndMode(
				this.currentProbeType, this.currentMode );

			/* currentPanel will be set to driver or receiver based on the testpoint matching
			currentProbeType and the currentMode, if these don't map to anything, currentPanel will equal null*/
			
			if (null != currentSelectPanel)
			{
				add(currentSelectPanel);
				
			}
			
			// With the null layout, validate and repaint are what make the swapped panel show up.
			validate();
			repaint();
       }
   }


   /**
	* Handle the probeTypeComboBox selection
	*/
   private void probeTypeComboBox_ItemStateChanged( ItemEvent evt )
   {
       if ( evt.getStateChange() == ItemEvent.SELECTED )
       {
		   	SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
			if ( isListenerActive() )
			{
			    sdaMeasurement.removePropertyChangeListener( this );
			}

			//If sigTest is not selected, do normal processing
			if ( !isSigTestSelected() )
			{
				sdaMeasurement.deactivateAllActiveAlgorithms();
			}

			if ( null != currentSelectPanel )
			{
				remove( currentSelectPanel );
			}

			this.currentProbeType = ( String )evt.getItem();
			currentSelectPanel = this.getPanelForProbeTypeAndMode( this.currentProbeType, this.currentMode);

			/* currentPanel will be set to driver or receiver based on the testpoint matching
			currentProbeType and the currentMode */
			if ( null != currentSelectPanel && !isSigTestSelected() )
			{
				add(currentSelectPanel);
			}
			else if( isSigTestSelected() )
			{
				currentSelectPanel = sigTestPanel;
				try{
					add( currentSelectPanel );
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}

			validate();
			repaint();

			//Do normal processing if sigtest is not selected
			if ( !isSigTestSelected() )
			{
				//select the active algorithms
				setSelectedMeasActive( this.currentProbeType, getModuleSettingsModel().getTestMode() );
			}
			if ( isListenerActive() )
			{
			    sdaMeasurement.addPropertyChangeListener( this );
			}

			//update probe type
			ModuleSettingsModel mSettingsModel = getModuleSettingsModel();
			// Written last, with the probeType listener removed, so the model update does not call
			// setSelectedItem on this same combo.
			mSettingsModel.removePropertyChangeListener( "probeType", this );
			mSettingsModel.setProbeType( currentProbeType );
			mSettingsModel.addPropertyChangeListener( "probeType", this );
       }
   }
   
   private void ivjDeviceIDKeyboardButton_actionPerformed( java.awt.event.ActionEvent e )
   {
       try 
	   {
           // The source check guards against this handler being attached to other buttons.
           if ( e.getSource() == getDeviceIDKeyboardButton() )
           {
               // The keyboard starts with the current ID; the edited text comes back as a
               // keyboardValue event.
               getKeyboard().setText( getDeviceIDField().getText() );
               getKeyboard().show();
           }
       }

       catch ( java.lang.Throwable ivjExc ) 
	   {
           handleException( ivjExc );
       }
   }
   
   
   private void ivjConfigButton_actionPerformed( java.awt.event.ActionEvent e )
   {
       try 
	   {
           // Passes the click on to configButton_ActionPerformed.
           configButton_ActionPerformed( e );
       }
       catch ( java.lang.Throwable ivjExc ) 
	   {
           handleException( ivjExc );
       }
   }
   
   
   /**
	* AC CM voltage is only available for single ended probes
	*/
   private void ivjProbeTypeComboBox_itemStateChanged( java.awt.event.ItemEvent e )
   {
       // Runs for SELECTED and DESELECTED events alike, so the AC CM rule runs twice per change.
       // Example: switching from Differential to Single Ended first sees DESELECTED of
       // "Differential", which disables the button, then SELECTED of "Single Ended", which enables
       // it again.
       try 
	   {
           probeTypeComboBox_ItemStateChanged( e );
           if ( e.getItem().equals( "Differential" ) )
           {
           	if ( getDriverSEACCMButton().isSelected() )
           	{
           		// doClick turns the button off and fires its action, which deactivates the AC CM
           		// algorithm. It comes before setEnabled(false) because a click on a disabled
           		// button does nothing.
           		getDriverSEACCMButton().doClick();
           	}
           	
           	getDriverSEACCMButton().setEnabled( false );
           }
           else
           { 
				getDriverSEACCMButton().setEnabled( true );
           }
       }
       catch ( java.lang.Throwable ivjExc ) 
	   {
           handleException( ivjExc );
       }
   }

   private void testPointComboBox_itemStateChanged( ItemEvent event )
   {
       try 
	   {
           modeComboBox_ItemStateChanged( event );
       }
       catch ( java.lang.Throwable ivjExc ) 
	   {
           handleException( ivjExc );
       }
   }
   
   
   /**
	* Activates or deactivates the algorithm named by the button's action command
	*/
   private void selectAlgorithm( ActionEvent event )
   {
       try 
	   {
		   // The source must be a TekToggleButton; any other source throws ClassCastException,
		   // which is printed and ignored.
		   TekToggleButton button = ( TekToggleButton ) event.getSource();
		   String actionCommand = button.getActionCommand();
		   SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
	       // isSelected already holds the state after the click, so a selected button means the
	       // user just turned it on.
	       if ( button.isSelected() )
	       {
			sdaMeasurement.activateAlgorithm(actionCommand);
	       }
	       else
	       {
			sdaMeasurement.deactivateAlgorithm(actionCommand);
	       }
       }
       catch(Exception ex)
       {
		   ex.printStackTrace();
       }
   }

   
   /**
    * One eye button drives up to four algorithms: height and width always, and the transition and
    * non-transition height only at the "Tx" test point.
    */
   private void selectEyeAlgorithms( boolean selected )
   {
	   SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
       if ( selected )
       {
	       sdaMeasurement.activateAlgorithm( "Eye Height" );
		   sdaMeasurement.activateAlgorithm( "Eye Width" );
		   
		   // Example: at test point "Rx", selecting activates Eye Height and Eye Width and
		   // explicitly deactivates the two transition-bit algorithms, which may have been left on
		   // by an earlier "Tx" selection.
		   if ( ModuleSettingsModel.getInstance().getTestPoint().equals( "Tx" ) )
		   {
		  		sdaMeasurement.activateAlgorithm( "Eye Height Non-Transition Bits" );
				sdaMeasurement.activateAlgorithm( "Eye Height Transition Bits" );
		   }
		   else
		   {
			    sdaMeasurement.deactivateAlgorithm( "Eye Height Non-Transition Bits" );
				sdaMeasurement.deactivateAlgorithm( "Eye Height Transition Bits" );
		   }
       }
       else
       {
		   sdaMeasurement.deactivateAlgorithm( "Eye Height" );
		   sdaMeasurement.deactivateAlgorithm( "Eye Width" );
		   sdaMeasurement.deactivateAlgorithm( "Eye Height Non-Transition Bits" );
			sdaMeasurement.deactivateAlgorithm( "Eye Height Transition Bits" );
       }
   }


   /**
    * Single Ended means the D+ and D- legs are measured separately; any other probe type uses the
    * combined "Rise Time" algorithm.
    */
   private void selectSERiseTimeAlgorithms( boolean selected )
   {
	   SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
       if ( selected )
       {
			// This reads the currentProbeType field, not the model, so it follows the last probe
			// type combo selection.
			if ( "Single Ended".equals( this.currentProbeType ) )
			{
	            sdaMeasurement.activateAlgorithm( "Rise Time D+" );
		        sdaMeasurement.activateAlgorithm( "Rise Time D-" );
			}
			else
			{
				sdaMeasurement.activateAlgorithm( "Rise Time" );
			}
     	}
       else
       {
			if ( "Single Ended".equals( this.currentProbeType ) )
			{
	            sdaMeasurement.deactivateAlgorithm( "Rise Time D+" );
		        sdaMeasurement.deactivateAlgorithm( "Rise Time D-" );
			}
			else
			{
				sdaMeasurement.deactivateAlgorithm( "Rise Time" );
			}
       }
   }

   /**
    * Mirrors the rise time helper: the D+ and D- algorithms for Single Ended, the combined "Fall
    * Time" otherwise.
    */
   private void selectSEFallTimeAlgorithms( boolean selected )
   {
	   SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
       if ( selected )
       {
			if ( "Single Ended".equals( this.currentProbeType ) )
			{
	            sdaMeasurement.activateAlgorithm( "Fall Time D+" );
		        sdaMeasurement.activateAlgorithm( "Fall Time D-" );
			}
			else
			{
				sdaMeasurement.activateAlgorithm( "Fall Time" );
			}
       }
       else
       {
			if ( "Single Ended".equals( this.currentProbeType ) )
			{
	            sdaMeasurement.deactivateAlgorithm( "Fall Time D+" );
		        sdaMeasurement.deactivateAlgorithm( "Fall Time D-" );
			}
			else
			{
				sdaMeasurement.deactivateAlgorithm( "Fall Time" );
			}
       }
   }

   /**
    * The reference-clock jitter button controls the jitter and total jitter at both BER levels as
    * one group.
    */
   private void selectRefClockJitterBERAlgorithms( boolean selected )
   {
	   SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
       if ( selected )
       {
	   		sdaMeasurement.activateAlgorithm( "Jitter @ 6 BER" );
	   		sdaMeasurement.activateAlgorithm( "Total Jitter @ 6 BER" );
	        sdaMeasurement.activateAlgorithm( "Jitter @ 12 BER" );
	        sdaMeasurement.activateAlgorithm( "Total Jitter @ 12 BER" );
     	}
       else
       {
			sdaMeasurement.deactivateAlgorithm( "Jitter @ 6 BER" );
			sdaMeasurement.deactivateAlgorithm( "Total Jitter @ 6 BER" );
			sdaMeasurement.deactivateAlgorithm( "Jitter @ 12 BER" );
			sdaMeasurement.deactivateAlgorithm( "Total Jitter @ 12 BER" );
       }
   }
   

   /**
	* Method to handle events for the PropertyChangeListener interface.
	* @param evt java.beans.PropertyChangeEvent
	*/
   public void propertyChange( java.beans.PropertyChangeEvent evt )
   {
       try 
	   {
           // A null event is ignored.
           if ( evt != null )
           {
               final java.beans.PropertyChangeEvent thisEvt = evt;
               // Events raised on the event dispatch thread are handled at once; any other thread
               // queues the handling with invokeLater, so widgets are only touched on the dispatch
               // thread.
               if ( SwingUtilities.isEventDispatchThread() )
               {
                   processPropertyEvent( thisEvt );
               }
               else
               {
                   SwingUtilities.invokeLater( new Runnable() 
                                {
                                    public void run() 
                                    {
                                        processPropertyEvent( thisEvt );
                                    } 
                                } );
                   // yield only hints at the scheduler; it does not wait for the queued handler to
                   // finish.
                   Thread.yield();
               }
           }
       }

       catch ( Exception ivjExc ) 
		{
        System.out.println( this.getClass().getName() + ".propertyChange:" );
           handleException( ivjExc );
       }
   }


   /**
	* This method is called when ever a property change event occurs and is back in the 
	* EventDispatchThread - this is so that our GUI can be updated from the model without
	* violating the SwingMT thread-safety rules
	* @param evt java.beans.PropertyChangeEvent
	*/
   private void processPropertyEvent( PropertyChangeEvent evt )
   {
       try 
	   {
           // Events without a property name are dropped.
           if ( evt != null && evt.getPropertyName() != null )
           {
               String propertyName = evt.getPropertyName();
               
               //update display for Keyboard action
               if ( propertyName.equals( "keyboardValue" ) )
               {
               	   // Keyboard input is copied to the ID field and then written to the model with
               	   // the deviceId listener removed, so the model's change does not echo back into
               	   // the field.
               	   String keyboardValue = ( String )evt.getNewValue();
               	   // The field is used directly; jbInit has already built it through
               	   // getDevicePanel.
               	   ivjDeviceIDField.setText( keyboardValue );
               	   
               	   ModuleSettingsModel mSettingsModel = getModuleSettingsModel();
               	   mSettingsModel.removePropertyChangeListener( "deviceId" , this );
			   	   mSettingsModel.setDeviceId( keyboardValue );
			   	   mSettingsModel.addPropertyChangeListener( "deviceId", this );

               }
               else if ( propertyName.equals( "measurementActivated" ) || 
			   propertyName.equals( "measurementDeactivated" ) )
               {
	               // Only events from SdaMeasurement reach this branch, and only while
	               // listenerActive is true.
	               this.selectButton( propertyName, 
				   ( String )evt.getNewValue() );
               }
               else if ( propertyName.equals( "deviceId" ) )
               {
				   ivjDeviceIDField.setText( ( String )evt.getNewValue() );
               }
               else if ( propertyName.equals( "deviceDescription" ) )
               {
               	    // The description is not shown in any widget; it is only kept in the field.
               	    this.deviceDesc = ( String )evt.getNewValue();
               }
               else if ( propertyName.equals( "probeType" ) )
               {
   				  // If the value differs from the current selection, setSelectedItem fires the
   				  // probe type handlers, so a model change goes through the same path as a user
   				  // selection.
   				  getProbeTypeComboBox().setSelectedItem( ( String )evt.getNewValue() );
               }
               else if ( propertyName.equals( "testMode" ) )
               {
               	  
				  // The same applies to test mode: a new value selects the test point and runs
				  // modeComboBox_ItemStateChanged.
				  getTestPointComboBox().setSelectedItem( ( String )evt.getNewValue() );
  
               }
               else if( propertyName.equals("pciSpecification"))
               {
			  		// Selecting the specification can fire specificationComboBox_itemStateChanged.
			  		// That handler writes the specification back to the model, which may produce
			  		// another event with the same value.
			  		getSpecificationComboBox().setSelectedItem(( String )evt.getNewValue() );
			  		
			  		// Reads the specification from the model rather than from the event; any value
			  		// other than "Use SigTest", compared ignoring case, turns the sequencer's
			  		// progress indicator on.
			  		boolean isEnabled = !PciMeasParamsModel.getInstance().getPciSpecification().equalsIgnoreCase("Use SigTest");
			  		
			  		SDAMasterPanel.getSDAMasterPanel().getAppControlPanel().getSequencerControlPanel().setProgressIndicatorActive( isEnabled );
			  		
               }
               validate();
           }
       }
       catch ( Throwable e )
       {
           handleException( e );
       }
   }  
   
   
   private void selectButton( String action, String measurementName )
   {
       try
       {
	       Object selectButton = null;
		   // Names are normalized to the map keys. Example: "Fall Time D+" becomes "Fall Time",
		   // while "Falling Edge" keeps its own reference-clock key.
		   if( measurementName.startsWith( "Fall" ) && !measurementName.startsWith( "Falling Edge" ) )
		   {
			measurementName = "Fall Time";
		   }
		   // "Rising Edge" does not start with "Rise", so it keeps its own key as well.
		   if( measurementName.startsWith( "Rise" ) )
		   {
			measurementName = "Rise Time";
		   }
		   // Both maps are checked independently, so one event can set a driver button and a
		   // reference-clock button.
		   selectButton = driverSEButtonMap.get( measurementName );
	
	       if ( null != selectButton )
	       {
	           (( TekToggleButton ) selectButton).setSelected( action.equals(
	           "measurementActivated" ) );
	       }
	       selectButton = refClockDiffButtonMap.get( measurementName );
	       if ( null != selectButton )
	       {
	           (( TekToggleButton ) selectButton).setSelected( action.equals(
	           "measurementActivated" ) );
	       }else if( measurementName.startsWith("Jitter")){
				selectButton = refClockDiffButtonMap.get("Total Jitter @ 6 BER");
				if (null != selectButton)
	           (( TekToggleButton ) selectButton).setSelected( action.equals(
	           "measurementActivated" ) );
		   }
       }
       catch ( Exception e )
       {
           e.printStackTrace();
       }
   }
   
   
   private void ivjDriverSEEyeDiagramButton_actionPerformed( java.awt.event.ActionEvent e )
   {
       try 
	   {
           // The button state after the click decides whether the eye group is turned on or off.
           TekToggleButton btn = ( TekToggleButton ) e.getSource();
           this.selectEyeAlgorithms( btn.isSelected() );
       }
       catch ( Exception ex )
       {
		   ex.printStackTrace();
       }
   }
   
   
   private void ivjDriverSERiseTimeButton_actionPerformed( java.awt.event.ActionEvent e )
   {
       try 
	   {
           // The button state is read after the click, so turning it on activates the rise time
           // algorithms for the current probe type.
           TekToggleButton btn = ( TekToggleButton ) e.getSource();
           this.selectSERiseTimeAlgorithms( btn.isSelected() );
       }
       catch ( Exception ex )
       {
		   ex.printStackTrace();
       }
   }
   
   private void ivjDriverSEFallTimeButton_actionPerformed( java.awt.event.ActionEvent e )
   {
       try 
	   {
           TekToggleButton btn = ( TekToggleButton ) e.getSource();
           this.selectSEFallTimeAlgorithms( btn.isSelected() );
       }
       catch ( Exception ex )
       {
		   ex.printStackTrace();
       }
   }



   private void ivjDriverSEJitterButton_actionPerformed( java.awt.event.ActionEvent evt )
   {
       // The TIE jitter button maps to one algorithm, so the generic name-based handler is enough.
       selectAlgorithm( evt );
   }

   private void ivjDriverSEDeEmphasisButton_actionPerformed( ActionEvent e )
   {
       this.selectAlgorithm( e );
   }

   private void ivjDriverSEUIButton_actionPerformed( ActionEvent e )
   {
       this.selectAlgorithm( e );
   }

   private void ivjDriverSEACCMButton_actionPerformed( ActionEvent e )
   {
       this.selectAlgorithm( e );
   }
   
   
   private void ivjDriverSEDiffVoltageButton_actionPerformed( ActionEvent e )
   {
   		this.selectAlgorithm( e );
   }

   private void ivjSEDifferentialAverageButton_actionPerformed( ActionEvent e )
   {
       this.selectAlgorithm( e );
   }
   
private void ref_jitterBERButton_actionPerformed(ActionEvent e) 
{
	// The reference-clock jitter button switches all four BER algorithms at once instead of the
	// single name in its action command.
	this.selectRefClockJitterBERAlgorithms( ((TekToggleButton) e.getSource()).isSelected());
}

private void ref_TIEJitterButton_actionPerformed(ActionEvent e) 
{

	// Uses the action command "TIE Jitter" as the algorithm name.
	this.selectAlgorithm(e);

}

   /**
	* This method has been included to allow a parent component to activate/
	* deactivate this components PropertyChangeListener
	*/
   public void setListenerActive( boolean active )
   {
       try 
	   {
           // Repeated calls with the same value do nothing, so registration with SdaMeasurement
           // never happens twice.
           if ( active != this.listenerActive )
           {
               //update indicator
               this.listenerActive = active;

               SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();

               if ( active == true )
               {
				   // Algorithms are re-activated from the current button states before listening
				   // starts, so those activations do not feed back into selectButton.
				   setSelectedMeasActive( getModuleSettingsModel().getProbeType(),
				   getModuleSettingsModel().getTestMode() );
				   sdaMeasurement.addPropertyChangeListener( this );


               }
               else
               {
                   // On deactivation the listener is removed and the active-algorithm collection
                   // is cleared directly, without a deactivateAlgorithm call per name.
                   sdaMeasurement.removePropertyChangeListener( this );

                   //reset active algorithms since we're being taken off the screen
                   sdaMeasurement.getActiveAlgorithms()
                   .clear();
               }

           }

       }
       catch ( Exception e )
       {
           e.printStackTrace();
       }
   }
   
   
   /**
	* Return whether the listener is active
	*/
   public boolean isListenerActive()
   {
       return this.listenerActive;
   }
   
   
   /**
	* Activates the algorithms of the selected buttons for the given test point
	*/
   private void setSelectedMeasActive( String currentProbeType, String TestPoint )
   {
      // The map is chosen by the test point name; only "Reference Clock" uses the reference-clock
      // buttons.
      if ( TestPoint.equals( "Reference Clock" ) )
      {
         setButtonStatesForMap( refClockDiffButtonMap, TestPoint );
      }
      else
      {
         setButtonStatesForMap( driverSEButtonMap, TestPoint );
      }
   }
   
   
   
   private void setButtonStatesForMap( HashMap map, String testMode )
   {
       try 
	   {
           SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();

           TekToggleButton button = null;
		String name = "";
           // HashMap order is unspecified, so algorithms are activated in no set order. Because
           // the jitter-at-BER button is stored under four keys, its group can be activated
           // several times in one pass.
           for ( Iterator keyIt = map.keySet().iterator(); keyIt.hasNext(); )
           {
                name = ( String )keyIt.next();
           	// The button is looked up before the name is rewritten, because the rewritten names
           	// are not map keys.
           	button = ( TekToggleButton )map.get( name );
               
				// Example: the key "Total Jitter @ 6 BER" becomes "Jitter: Total (TJ) @ 6 BER". It
				// now starts with "Jitter", so under Reference Clock it activates the four BER
				// algorithms.
				if (name.equals("Total Jitter")){
					name = "Jitter: Total (TJ)";
				}else if (name.equals("Total Jitter @ 6 BER")){
					name = "Jitter: Total (TJ) @ 6 BER";
				}
				
               if ( null != button )
               {
                   if ( button.isSelected() )
                   {
                       // "Eye Opening" is excluded so it is activated on its own name, through the
                       // last step below, instead of the eye group.
                       if ( name.startsWith( "Eye" ) && !name.equals( "Eye Opening" ) )
                       {
                           this.selectEyeAlgorithms( true );
                           continue;
                       }
                       else if ( name.startsWith( "Rise" ) )
                       {
                           if (this.currentProbeType.equals("Single Ended") )
                           {
                               this.selectSERiseTimeAlgorithms( true );
                               continue;
                           }
                           else
                           {
                               sdaMeasurement.activateAlgorithm( name );
                               continue;
                           }
                       }
                       else if( name.startsWith( "Fall" ) && !name.startsWith( "Falling Edge" ) )
					   {
                           if (this.currentProbeType.equals("Single Ended") )
                           {
                               this.selectSEFallTimeAlgorithms( true );
                               continue;
                           }
                           else
                           {
                               sdaMeasurement.activateAlgorithm( name );
                               continue;
                           }
                       }
                       else if ( name.startsWith( "Jitter" ) )
                       {
                       		// The test mode chooses between the reference-clock BER group and the
                       		// driver jitter group for the same "Jitter" names.
                       		if (testMode.equals("Reference Clock"))
                       		{
								this.selectRefClockJitterBERAlgorithms( true );
	                          	continue;
							}
							else
							{
								this.selectJitterAlgorithms( true );
	                          	continue;
							}	                       

                       }
                       // Names that match no special prefix, such as "Deterministic Jitter" or
                       // "Duty Cycle", are activated directly.
                       sdaMeasurement.activateAlgorithm( name );
                   }
           	}
           }
       }
       catch ( Exception e )
       {
           e.printStackTrace();
       }
   }
   
   
   private void ivjDeviceIDField_actionPerformed( ActionEvent e )
   {
       String devID = ivjDeviceIDField.getText();
       ModuleSettingsModel mSettingsModel = getModuleSettingsModel();
       // The listener is detached during the write, so the model change does not reset the field
       // the user just committed.
       mSettingsModel.removePropertyChangeListener( "deviceId", this );
       mSettingsModel.setDeviceId( devID );
       mSettingsModel.addPropertyChangeListener( "deviceId", this );
   }
   
   
   /**
	* Returns the module settings model, fetching it on first use
	*/
   private ModuleSettingsModel getModuleSettingsModel()
   {
       // The singleton is fetched once and then reused for the life of the panel.
       if ( null == this.moduleSettingsModel )
       {
           moduleSettingsModel = ModuleSettingsModel.getInstance();
       }
       return this.moduleSettingsModel;

   }
   
   
   private void ivjDeviceDescButton_actionPerformed( ActionEvent e )
   {
       // Declared final so the anonymous dialog can use it in its callbacks.
       final ModuleSettingsModel model = this.getModuleSettingsModel();

       /* Bring up the description entry dialog 
	    */
       TekInputDialog input = new TekInputDialog()
       {
           public void OKButtonPressed()
           {
               // The write keeps this panel's listener attached, so the resulting
               // deviceDescription event updates deviceDesc.
               model.setDeviceDescription( this.getText() );
           };


           public void show()
           {
               super.show();
               // After the base show runs, the text area is set again from the model's current
               // description.
               this.setTextAreaText( model.getDeviceDescription() );
           }
       };

       input.setLabelText( "Enter the Device Description:" );
       // Seeds the dialog text before it opens; the show override sets it again afterwards.
       input.setTextAreaText( getModuleSettingsModel().getDeviceDescription() );
       input.show();
   }
   
   /**
	* Maps entire panel from 640x480 to 1024x768
	*/
   private void mapToXGA()
   {
   	
   	DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
   	
   	// The outer panel and child containers use the panel mapping method, while buttons and labels
   	// use the button mapping method. A few inner components, such as the ID field and the probe
   	// type combo, are also mapped as panels.
   	mapper.mapPanelBoundsVGAToXGA(this);
   	
   	mapper.mapButtonBoundsVGAToXGA(getConfigButton());
   	mapper.mapButtonBoundsVGAToXGA(getDeviceDescButton());
   	mapper.mapButtonBoundsVGAToXGA(getDeviceDescLabel());
   	mapper.mapPanelBoundsVGAToXGA(getDeviceIDField());
   	mapper.mapButtonBoundsVGAToXGA(getDeviceIDKeyboardButton());
   	mapper.mapButtonBoundsVGAToXGA(getDeviceIDLabel());
   	mapper.mapPanelBoundsVGAToXGA(getDevicePanel());
   	mapper.mapButtonBoundsVGAToXGA(getDriverSEACCMButton());
   	mapper.mapButtonBoundsVGAToXGA(getDriverSEDeEmphasisButton());
	mapper.mapButtonBoundsVGAToXGA(getDriverSEDiffVoltageButton());
	mapper.mapButtonBoundsVGAToXGA(getDriverSEEyeButton());
	mapper.mapButtonBoundsVGAToXGA(getDriverSEFallTimeButton());
	mapper.mapButtonBoundsVGAToXGA(getDriverSEJitterButton());
	mapper.mapPanelBoundsVGAToXGA(getDriverSEPanel());
	mapper.mapButtonBoundsVGAToXGA(getDriverSERiseTimeButton());
	mapper.mapButtonBoundsVGAToXGA(getDriverSEUIButton());
	mapper.mapButtonBoundsVGAToXGA(getSeJitterAtBerButton());
	// The probe type combo is mapped here, but the specification and test point combos and their
	// labels are not, because their getters already set XGA bounds.
	mapper.mapPanelBoundsVGAToXGA(getProbeTypeComboBox());
	mapper.mapButtonBoundsVGAToXGA(ivjSEDifferentialAverageButton);
	mapper.mapButtonBoundsVGAToXGA(getAutosetButton());
	mapper.mapButtonBoundsVGAToXGA(getSelectRequiredButton());
	
	mapper.mapButtonBoundsVGAToXGA(getDriverTimingHeaderLabel());
	mapper.mapButtonBoundsVGAToXGA(getDriverAmplitudeHeaderLabel());
	mapper.mapButtonBoundsVGAToXGA(getDriverJitterHeaderLabel());	
	
	// The reference-clock and explanation components are mapped even when not shown, since jbInit
	// built them and they may be swapped into the slot later.
	mapper.mapPanelBoundsVGAToXGA(getRefClockPanel());
	mapper.mapButtonBoundsVGAToXGA(getRefClkDiffVoltButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkDutyCycleButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkFallingEdgeButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkHighVoltButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkJitterBERButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkJitterLabel());
	mapper.mapButtonBoundsVGAToXGA(getRefClkLowVoltButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkPeriodButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkRisingEdgeButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkTIEJitterButton());
	mapper.mapButtonBoundsVGAToXGA(getRefClkTimingLabel());
	mapper.mapButtonBoundsVGAToXGA(getRefClkVoltageLabel());
	
	// The SigTest panel and its children are mapped so they line up with the other XGA-sized slot
	// panels.
	mapper.mapPanelBoundsVGAToXGA(sigTestPanel);
	mapper.mapPanelBoundsVGAToXGA(getExplanationPanel());
	mapper.mapButtonBoundsVGAToXGA(exitSigTestButton);
	mapper.mapPanelBoundsVGAToXGA(getExplanationRev1_0a_SpecificationTextArea());
	mapper.mapPanelBoundsVGAToXGA(getExplanationRev1_0a_SpecificationPanel());
	
   }
   
/**
 * Runs autoset on the reference levels model.
 */
private void autosetButton_actionPerformed(ActionEvent e) 
{
	// Autoset is handed to the reference levels model; this panel keeps no state for it.
	PCIExpressRefLevelsModel.getInstance().doAutoset();
}


private void specificationComboBox_itemStateChanged(java.awt.event.ItemEvent event) 
{
	// Only SELECTED events act; the DESELECTED event for the previous item is ignored.
	if (event.getStateChange() == ItemEvent.SELECTED)
   	{
		
		if (event.getItem().equals( "Use SigTest" ) )
		{
			// Turning on SigTest enables the SigTest pages in the config panel and menu, records
			// the specification, disables the per-measurement controls and shows the SigTest
			// explanation in the slot.
			ConfigBasePanel.getConfigBasePanel().setSigTestEnabled(true);

			PCIExpressModuleLoader.getPCIExpressModuleLoader().setSigTestMenuEnabled( true );

			PciMeasParamsModel.getInstance().setPciSpecification((String)event.getItem() );

			setDisabledForSigTest( true );
			
			// The current panel is always replaced, even if it already is sigTestPanel, so the
			// slot never holds two panels.
			if( null != currentSelectPanel )
			{
				remove( currentSelectPanel );
			}
			currentSelectPanel = sigTestPanel;
			add( currentSelectPanel );
			
			validate();
			repaint();
		}
		else
		{
			ConfigBasePanel.getConfigBasePanel().setSigTestEnabled(false);
			PCIExpressModuleLoader.getPCIExpressModuleLoader().setSigTestMenuEnabled( false );
			
			// Controls are re-enabled before the specification is recorded, and the test point
			// list is rebuilt before the panel is chosen, because getPanelForProbeTypeAndMode
			// reads both from the models.
			setDisabledForSigTest( false );
			PciMeasParamsModel.getInstance().setPciSpecification((String)event.getItem() );
			
			Vector testPoints = TestPointManager.getInstance().getTestpointNameVector((String)event.getItem());
			
			// Rebuilding the list can change the test mode in the model when the old test point is
			// not offered by the new specification.
			updateTestpointList(testPoints);
			
			JPanel newPanel = getPanelForProbeTypeAndMode( currentProbeType, currentMode);

			// The slot is only rebuilt when the panel changes. Example: leaving SigTest for a
			// specification with driver test points swaps sigTestPanel for the driver panel. A
			// null result empties the slot.
			if (null == newPanel || !newPanel.equals(currentSelectPanel))
			{
				if( null != currentSelectPanel )
				{
					remove( currentSelectPanel );
				}
				currentSelectPanel = newPanel;
				
				if (null != newPanel){
					add(currentSelectPanel);
				}
				validate();
				repaint();
			}
			
		}	
   	}
}

private void setDisabledForSigTest( boolean sigTestSpecEnabled )
{
	// The probe type combo stays enabled in both modes, so the probe type can still be chosen
	// under SigTest.
	if ( sigTestSpecEnabled )
	{
		/* these items will be grayed out if signaltest spec is selected */
		getDeviceDescButton().setEnabled( false );
		getProbeTypeComboBox().setEnabled( true );
		getTestPointComboBox().setEnabled( false );
		getSelectRequiredButton().setEnabled( false );
		ivjSEDifferentialAverageButton.setEnabled( false );
		getDriverSEACCMButton().setEnabled( false );
		getDriverSEDeEmphasisButton().setEnabled( false );
		getDriverSEDiffVoltageButton().setEnabled( false );
		getDriverSEEyeButton().setEnabled( false );
		getDriverSEFallTimeButton().setEnabled( false );
		getDriverSEJitterButton().setEnabled( false );
		getDriverSERiseTimeButton().setEnabled( false );
		getDriverSEUIButton().setEnabled( false );
		}
	else
	{
		/* these items will be grayed out if signaltest spec is selected */
		getDeviceDescButton().setEnabled( true );
		getProbeTypeComboBox().setEnabled( true );
		getTestPointComboBox().setEnabled( true );
		getSelectRequiredButton().setEnabled( true );
		ivjSEDifferentialAverageButton.setEnabled( true );
		// On leaving SigTest, AC CM is re-enabled only if the model's probe type is "Single
		// Ended", the same rule the probe type handler enforces.
		getDriverSEACCMButton().setEnabled( getModuleSettingsModel().getProbeType().equals( "Single Ended"  ) );
		getDriverSEDeEmphasisButton().setEnabled( true );
		getDriverSEDiffVoltageButton().setEnabled( true );
		getDriverSEEyeButton().setEnabled( true );
		getDriverSEFallTimeButton().setEnabled( true );
		getDriverSEJitterButton().setEnabled( true );
		getDriverSERiseTimeButton().setEnabled( true );
		getDriverSEUIButton().setEnabled( true );
	}
	
	// Menus and sequencer controls get the opposite of the SigTest flag: off while SigTest is
	// selected.
	setMenusForSigTestEnabled( !sigTestSpecEnabled );
	setAppControlsEnabledForSigTest( !sigTestSpecEnabled );
}

private void setMenusForSigTestEnabled( boolean enabled )
{
	JMenu thisMenu = null;
	
	// The menu bar is fetched again on every pass, and the loop bound is re-read each time.
	for (int index = 0; index < SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenuCount(); index++)
	{
		thisMenu = SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenu(index);
		
		// Disabling touches only the menus titled "Results" and "Utilities", but enabling turns on
		// every menu. Example: leaving SigTest also enables any menu that was disabled for some
		// other reason.
		if( !enabled )
		{
			if( thisMenu.getText().equals( "Results" ) )
			{
				thisMenu.setEnabled( enabled );
			}
			else if ( thisMenu.getText().equals( "Utilities" ) )
			{
				thisMenu.setEnabled( enabled );
			}
		}
		else
		{
			thisMenu.setEnabled( enabled );		
		}
	}	
}

private void setAppControlsEnabledForSigTest( boolean enabled )
{
	// Clear, mode selection and stop on the sequencer are enabled or disabled together.
	SDAMasterPanel.getSDAMasterPanel().getAppControlPanel().getSequencerControlPanel().setClearButtonEnabled( enabled );
	SDAMasterPanel.getSDAMasterPanel().getAppControlPanel().getSequencerControlPanel().setModeComboEnabled( enabled );
	SDAMasterPanel.getSDAMasterPanel().getAppControlPanel().getSequencerControlPanel().setStopToggleButtonEnabled( enabled );
}

private void selectRequiredButton_actionPerformed(java.awt.event.ActionEvent e) 
{
	// The button only calls the public selectRequired, so other code can run the same selection.
	this.selectRequired();
}


public void selectRequired() 
{
    // Activates only the measurements that have a limits record. It first deactivates everything,
    // then walks the button map for the current test mode, using the same name rewriting and
    // grouping as setButtonStatesForMap.
    SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
		    	   
    String probeType = getModuleSettingsModel().getProbeType();
    String testMode = getModuleSettingsModel().getTestMode();
	String name = "";
	
	// Everything is deactivated first, so the result contains only required measurements, whatever
	// was on before.
	SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();

    
	HashMap buttonMap = null;
    if ( testMode.equals( "Reference Clock" ) )
    {
        buttonMap = refClockDiffButtonMap;
    }
    else
    {
    	buttonMap = driverSEButtonMap;
    }
    if ( null != buttonMap )
    {
        for ( Iterator keyIt = buttonMap.keySet()
        .iterator(); keyIt.hasNext(); )
        {
			TekToggleButton button = null;
			name = ( String )keyIt.next();
			
			// Names are rewritten before the limits lookup, so jitter limits are searched under
			// their "Jitter: Total (TJ)" names.
			if (name.equals("Total Jitter")){
				name = "Jitter: Total (TJ)";
			}else if (name.equals("Total Jitter @ 6 BER")){
				name = "Jitter: Total (TJ) @ 6 BER";
			}
			
			if (LimitsData.getLimitsData().isLimitsRecordForMeas(name))
			{

		        button = ( TekToggleButton )buttonMap.get( name );

				// Unlike setButtonStatesForMap, "Eye Opening" is not excluded here, so a limits
				// record for it activates the whole eye group.
				if (name.startsWith("Eye"))
				{ 
					this.selectEyeAlgorithms(true);
					continue;
			   	}
				else if (name.startsWith("Rise"))
				{	
					if (probeType.equals("Single Ended"))
					{
						this.selectSERiseTimeAlgorithms(true);
						continue;
					}
					else 
					{
		               sdaMeasurement.activateAlgorithm( name );
					}
					continue;
				}
				else if  (name.startsWith("Fall") && !name.startsWith("Falling Edge"))
				{	
					if (probeType.equals("Single Ended"))
					{
						this.selectSEFallTimeAlgorithms(true);
						continue;
					}
					else 
					{
		               sdaMeasurement.activateAlgorithm( name );
					}
					continue;
				}
  	        	else if (name.startsWith("Jitter"))
   	        	{
					// Under Reference Clock the jitter names activate the four BER algorithms;
					// otherwise the four driver jitter algorithms.
					if (testMode.equals("Reference Clock"))
					{
						this.selectRefClockJitterBERAlgorithms(true);
	
					}
					else
					{
						this.selectJitterAlgorithms(true);
					
					}
					continue;
		        }
				else
				{
					if (probeType.equals("Differential"))
					{	
					
						// With a differential probe, AC CM RMS Voltage is skipped even when limits
						// exist, matching the disabled AC CM button.
						if (!name.equalsIgnoreCase("AC CM RMS Voltage"))
						{
							sdaMeasurement.activateAlgorithm(name);
						}	
					}
					else
					{
						sdaMeasurement.activateAlgorithm(name);			
					}
				}		
			}
		}
	}	
}

/**
 * Four algorithms are switched as one group; seJitterAtBerButton is stored under each of these
 * names so feedback for any of them sets the button.
 */
private void selectJitterAlgorithms( boolean selected )
{
       SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
       
       if ( selected )
       {
       	sdaMeasurement.activateAlgorithm( "Jitter @ BER" );
       	sdaMeasurement.activateAlgorithm( "Deterministic Jitter" );
       	sdaMeasurement.activateAlgorithm( "Total Jitter" );
       	sdaMeasurement.activateAlgorithm( "Eye Opening" );
       }
       else
       {
       	sdaMeasurement.deactivateAlgorithm( "Jitter @ BER" );
       	sdaMeasurement.deactivateAlgorithm( "Deterministic Jitter" );
       	sdaMeasurement.deactivateAlgorithm( "Total Jitter" );
       	sdaMeasurement.deactivateAlgorithm( "Eye Opening" );
       }
}

/**
 * Return the seJitterAtBerButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getSeJitterAtBerButton() 
{
	if (seJitterAtBerButton == null) {
		try {
			seJitterAtBerButton = new TekToggleButton();
			seJitterAtBerButton.setName("seJitterAtBerButton");
			seJitterAtBerButton.setText("Jitter @ BER");
			seJitterAtBerButton.setBounds(new java.awt.Rectangle(233, 29, 61, 31));
			seJitterAtBerButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					seJitterAtBerButton_actionPerformed(e);
				}
			});
			try 
		    {
		        seJitterAtBerButton.setText( "Jitter", "@ BER" );
		    }
		    catch ( Exception ex )
		    {
		    }    	
			// The action command is not sent to SdaMeasurement; the click handler switches the
			// whole group through selectJitterAlgorithms.
			seJitterAtBerButton.setActionCommand ("Total Jitter");
			// The same button is stored under four keys, so a measurement event for any of the
			// four group members sets it.
			driverSEButtonMap.put( "Jitter @ BER", seJitterAtBerButton );
			driverSEButtonMap.put( "Deterministic Jitter", seJitterAtBerButton );
			driverSEButtonMap.put( "Total Jitter", seJitterAtBerButton );
			driverSEButtonMap.put( "Eye Opening", seJitterAtBerButton );
						
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return seJitterAtBerButton;
}

void diffJitterAtBerButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void ivjDriverSEEyeButton_actionPerformed(ActionEvent e) 
{
}

void seJitterAtBerButton_actionPerformed(ActionEvent e) 
{
	SdaMeasurement.getInstance();
	
    try
    {
    	// The post-click state of the source button turns the group on or off.
    	this.selectJitterAlgorithms(((TekToggleButton)e.getSource()).isSelected());
    }
    catch(Exception ex)
    {
		handleException(ex);
    }
}


public void updateSpecificationList(final Vector specVector)
{
	// Safe to call from any thread; the update runs on the event dispatch thread, right away or
	// queued.
	if (SwingUtilities.isEventDispatchThread() )
	{
		updateSpecificationCombo(specVector);
	}
	else
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateSpecificationCombo(specVector);
			}
		});
		// give the event dispatch thread a chance to run the update
		Thread.yield(); 
	}
}

private void updateSpecificationCombo(Vector specVector)
{
	//fill the combo box with the specifications plus the SigTest entry
	try
	{
		// The old items are cleared before the new model is set; the DESELECTED event this causes
		// is ignored by the specification handler.
		getSpecificationComboBox().removeAllItems();
		getSpecificationComboBox().setModel(new DefaultComboBoxModel(specVector));

        // "Use SigTest" is always appended after the given specifications; with an empty vector it
        // becomes the only and selected item.
        getSpecificationComboBox().addItem("Use SigTest");
        // If the model's specification differs from the first entry, this selection fires the item
        // listener and runs the full specification change.
        getSpecificationComboBox().setSelectedItem( PciMeasParamsModel.getInstance().getPciSpecification() );
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}


public void updateTestpointList(final Vector testpointVector)
{
	// Same threading rule as updateSpecificationList: the update runs on the dispatch thread, now
	// or later.
	if( SwingUtilities.isEventDispatchThread() )
	{
		updateModeCombo(testpointVector);
	}
	else
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run(){
				updateModeCombo(testpointVector);
			}
		});
		Thread.yield();
	}
}

private void updateModeCombo(Vector testpointVector)
{
	// The vector is cloned so sorting and removing "Reference Clock" do not change the caller's
	// vector. Arrays.sort needs mutually comparable elements, so the entries are expected to be
	// strings.
	Vector tempVector = (Vector)testpointVector.clone();
	
	Object[] objArray = tempVector.toArray();
	
	Arrays.sort(objArray);
	
	// This local variable is read from the model and hides the field of the same name.
	String currentMode = ModuleSettingsModel.getInstance().getTestMode();
	
	getTestPointComboBox().removeAllItems();
	
	getTestPointComboBox().setModel(new DefaultComboBoxModel(objArray));

	// Reference Clock always goes last in the list
	if (testpointVector.contains("Reference Clock"))
	{
		tempVector.remove("Reference Clock");
		objArray = tempVector.toArray();
		
		Arrays.sort(objArray);
		
		getTestPointComboBox().removeAllItems();
		getTestPointComboBox().setModel(new DefaultComboBoxModel(objArray));

		getTestPointComboBox().addItem("Reference Clock");
	}
	else
	{
		getTestPointComboBox().addItem("Reference Clock");		
	}
	
	// Example: vector ["Tx", "Rx", "Reference Clock"] with current mode "Gen" gives items Rx, Tx,
	// Reference Clock; "Gen" is not found, so "Rx" is selected and written to the model.
	if (tempVector.contains(currentMode) || "Reference Clock".equals(currentMode))
	{
		getTestPointComboBox().setSelectedItem(currentMode);
	}
	else
	{
		// With an empty vector and a current mode other than "Reference Clock", objArray has no
		// elements and this index throws ArrayIndexOutOfBoundsException to the caller.
		getTestPointComboBox().setSelectedItem(objArray[0]);

		// Selecting through the combo already runs the mode handler; this also sets the model's
		// test mode directly.
		ModuleSettingsModel.getInstance().setTestMode((String)objArray[0]);
	}

}


void dutyCycleButton_actionPerformed(ActionEvent e) 
{
	// The reference-clock timing and voltage buttons each use their action command as the
	// algorithm name.
	selectAlgorithm(e);
}

void highVoltageButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void lowVoltageButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void diffVoltageButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void risingEdgeButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void fallingEdgeButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

void periodButton_actionPerformed(ActionEvent e) 
{
	selectAlgorithm(e);
}

/**
 * Return the RefClkHighVoltButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkHighVoltButton() 
{
	if (highVoltageButton == null) {
		try {
			highVoltageButton = new TekToggleButton();
			highVoltageButton.setName("RefClkHighVoltButton");
			highVoltageButton.setMaximumSize(new Dimension(60, 30));
			highVoltageButton.setMinimumSize(new Dimension(60, 30));
			highVoltageButton.setPreferredSize(new Dimension(60, 30));
			highVoltageButton.setText("High Voltage");
			highVoltageButton.setBounds(new java.awt.Rectangle(16, 26, 60, 30));
			highVoltageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					highVoltageButton_actionPerformed(e);
				}
			});
			try 
		    {
		        highVoltageButton.setText( "High", "Voltage" );
		    }
		    catch ( Exception ex )
		    {
		    }		
			// The action command doubles as the algorithm name and the refClockDiffButtonMap key.
			highVoltageButton.setActionCommand("High Voltage");	
			refClockDiffButtonMap.put( highVoltageButton.getActionCommand(), highVoltageButton );
					
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return highVoltageButton;
}

/**
 * Return the RefClkLowVoltButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkLowVoltButton() 
{
	if (lowVoltageButton == null) {
		try {
			lowVoltageButton = new TekToggleButton();
			lowVoltageButton.setName("RefClkLowVoltButton");
			lowVoltageButton.setMaximumSize(new Dimension(60, 30));
			lowVoltageButton.setMinimumSize(new Dimension(60, 30));
			lowVoltageButton.setPreferredSize(new Dimension(60, 30));
			lowVoltageButton.setText("Low Voltage");
			lowVoltageButton.setBounds(new java.awt.Rectangle(16, 71, 60, 30));
			lowVoltageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					lowVoltageButton_actionPerformed(e);
				}
			});
			try 
		    {
		        lowVoltageButton.setText( "Low", "Voltage" );
		    }
		    catch ( Exception ex )
		    {
		    }		    	
			lowVoltageButton.setActionCommand("Low Voltage");	
			refClockDiffButtonMap.put( lowVoltageButton.getActionCommand(), lowVoltageButton );
					
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lowVoltageButton;
}

/**
 * Return the RefClkDiffVoltButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkDiffVoltButton() 
{
	if (diffVoltageButton == null) {
		try {
			diffVoltageButton = new TekToggleButton();
			diffVoltageButton.setName("RefClkDiffVoltButton");
			diffVoltageButton.setMaximumSize(new Dimension(60, 30));
			diffVoltageButton.setMinimumSize(new Dimension(60, 30));
			diffVoltageButton.setPreferredSize(new Dimension(60, 30));
			diffVoltageButton.setText("Differential Voltage");
			diffVoltageButton.setBounds(new java.awt.Rectangle(16, 116, 60, 30));
			diffVoltageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					diffVoltageButton_actionPerformed(e);
				}
			});
			try 
		    {
		        diffVoltageButton.setText( "Differential", "Voltage" );
		    }
		    catch ( Exception ex )
		    {
		    }				
			// The same algorithm name as the driver differential voltage button, so a
			// "Differential Peak Voltage" event sets the buttons in both maps.
			diffVoltageButton.setActionCommand("Differential Peak Voltage");	
			refClockDiffButtonMap.put( diffVoltageButton.getActionCommand(), diffVoltageButton );
				
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return diffVoltageButton;
}

/**
 * Return the RefClkRisingEdgeButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkRisingEdgeButton() 
{
	if (risingEdgeButton == null) {
		try {
			risingEdgeButton = new TekToggleButton();
			risingEdgeButton.setName("RefClkRisingEdgeButton");
			risingEdgeButton.setMaximumSize(new Dimension(60, 30));
			risingEdgeButton.setMinimumSize(new Dimension(60, 30));
			risingEdgeButton.setPreferredSize(new Dimension(60, 30));
			risingEdgeButton.setText("Rising Edge");
			risingEdgeButton.setBounds(new java.awt.Rectangle(94, 26, 60, 30));
			risingEdgeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					risingEdgeButton_actionPerformed(e);
				}
			});
			try 
		    {
		        risingEdgeButton.setText( "Rising", "Edge" );
		    }
		    catch ( Exception ex )
		    {
		    }		    	
			// "Rising Edge" is matched by neither the "Rise" nor the "Fall" rules, so it is
			// activated and reflected under its own name.
			risingEdgeButton.setActionCommand("Rising Edge");
			refClockDiffButtonMap.put( risingEdgeButton.getActionCommand(), risingEdgeButton );	
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return risingEdgeButton;
}

/**
 * Return the RefClkFallingEdgeButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkFallingEdgeButton() 
{
	if (fallingEdgeButton == null) {
		try {
			fallingEdgeButton = new TekToggleButton();
			fallingEdgeButton.setName("RefClkFallingEdgeButton");
			fallingEdgeButton.setMaximumSize(new Dimension(60, 30));
			fallingEdgeButton.setMinimumSize(new Dimension(60, 30));
			fallingEdgeButton.setPreferredSize(new Dimension(60, 30));
			fallingEdgeButton.setText("Falling Edge");
			fallingEdgeButton.setBounds(new java.awt.Rectangle(94, 71, 60, 30));
			fallingEdgeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fallingEdgeButton_actionPerformed(e);
				}
			});
			try 
		    {
		        fallingEdgeButton.setText( "Falling", "Edge" );
		    }
		    catch ( Exception ex )
		    {
		    }	
			// "Falling Edge" is excluded from the fall time rules everywhere, so this key stays as
			// it is.
			fallingEdgeButton.setActionCommand("Falling Edge");
			refClockDiffButtonMap.put( fallingEdgeButton.getActionCommand(), fallingEdgeButton );	
					
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return fallingEdgeButton;
}

/**
 * Return the RefClkPeriodButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkPeriodButton() 
{
	if (periodButton == null) {
		try {
			periodButton = new TekToggleButton();
			periodButton.setName("RefClkPeriodButton");
			periodButton.setMaximumSize(new Dimension(60, 30));
			periodButton.setMinimumSize(new Dimension(60, 30));
			periodButton.setPreferredSize(new Dimension(60, 30));
			periodButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					periodButton_actionPerformed(e);
				}
			});
			// The caption stays on one line; unlike the other reference-clock buttons, no two-line
			// caption is set.
			periodButton.setText("Period");
			periodButton.setBounds(new java.awt.Rectangle(94, 116, 60, 30));
			periodButton.setActionCommand("Period");
			refClockDiffButtonMap.put( periodButton.getActionCommand(), periodButton );
												
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return periodButton;
}

/**
 * Return the RefClkDutyCycleButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkDutyCycleButton() 
{
	if (dutyCycleButton == null) {
		try {
			dutyCycleButton = new TekToggleButton();
			dutyCycleButton.setName("RefClkDutyCycleButton");
			dutyCycleButton.setMaximumSize(new Dimension(60, 30));
			dutyCycleButton.setMinimumSize(new Dimension(60, 30));
			dutyCycleButton.setPreferredSize(new Dimension(60, 30));
			dutyCycleButton.setText("Duty Cycle");
			dutyCycleButton.setBounds(new java.awt.Rectangle(162, 26, 60, 30));
			dutyCycleButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					dutyCycleButton_actionPerformed(e);
				}
			});
			try 
		    {
		        dutyCycleButton.setText( "Duty", "Cycle" );
		    }
		    catch ( Exception ex )
		    {
		    }	    	
			dutyCycleButton.setActionCommand("Duty Cycle");	
			refClockDiffButtonMap.put( dutyCycleButton.getActionCommand(), dutyCycleButton );

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return dutyCycleButton;
}


/**
 * Return the RefClkVoltageLabel property value.
 @return tek.swing.support.TekLabel
 */
private TekLabel getRefClkVoltageLabel() 
{
	if (voltageLabel == null) {
		try {
			voltageLabel = new TekLabel();
			voltageLabel.setName("RefVoltageLabel");
			// The reference-clock column labels are only titles and are never read.
			voltageLabel.setText("---- Voltage ----");
			voltageLabel.setBounds(new java.awt.Rectangle(7, 2, 79, 17));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return voltageLabel;
}

/**
 * Return the RefClkTimingLabel property value.
 @return tek.swing.support.TekLabel
 */
private TekLabel getRefClkTimingLabel() 
{
	if (timingLabel == null) {
		try {
			timingLabel = new TekLabel();
			timingLabel.setName("RefTimingLabel");
			timingLabel.setText("---- Timing ----");
			timingLabel.setBounds(new java.awt.Rectangle(120, 2, 76, 17));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return timingLabel;
}

/**
 * Return the jitterLabel property value.
 @return tek.swing.support.TekLabel
 */
private TekLabel getRefClkJitterLabel() 
{
	if (jitterLabel == null) {
		try {
			jitterLabel = new TekLabel();
			jitterLabel.setName("RefJitterLabel");
			jitterLabel.setText("---- Jitter ----");
			jitterLabel.setBounds(new java.awt.Rectangle(230, 2, 64, 17));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return jitterLabel;
}

/**
 * Return the RefClkJitterBERButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkJitterBERButton() 
{
	if (jitterBERButton == null) {
		try {
			jitterBERButton = new TekToggleButton();
			jitterBERButton.setName("RefClkJitterBERButton");
			jitterBERButton.setMaximumSize(new Dimension(60, 30));
			jitterBERButton.setMinimumSize(new Dimension(60, 30));
			jitterBERButton.setPreferredSize(new Dimension(60, 30));
			jitterBERButton.setText("Jitter@ BER");
			jitterBERButton.setBounds(new java.awt.Rectangle(232, 26, 60, 30));
			jitterBERButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ref_jitterBERButton_actionPerformed(e);
				}
			});
			try 
		    {
		        jitterBERButton.setText( "Jitter", "@ BER" );
		    }
		    catch ( Exception ex )
		    {
		    }			
			// Stored under "Total Jitter @ 6 BER". setButtonStatesForMap and selectRequired
			// rewrite that name to a "Jitter" name, and selectButton reaches this button for any
			// unmatched jitter name.
			jitterBERButton.setActionCommand("Total Jitter @ 6 BER");
			refClockDiffButtonMap.put( jitterBERButton.getActionCommand(), jitterBERButton );

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return jitterBERButton;
}

/**
 * Return the RefClkTIEJitterButton property value.
 @return tek.swing.support.TekToggleButton
 */
private TekToggleButton getRefClkTIEJitterButton() 
{
	if (tieJitterButton == null) {
		try {
			tieJitterButton = new TekToggleButton();
			tieJitterButton.setName("RefClkTIEJitterButton");
			tieJitterButton.setMaximumSize(new Dimension(60, 30));
			tieJitterButton.setMinimumSize(new Dimension(60, 30));
			tieJitterButton.setPreferredSize(new Dimension(60, 30));
			tieJitterButton.setText("TIE Jitter");
			tieJitterButton.setBounds(new java.awt.Rectangle(232, 71, 60, 30));
			tieJitterButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ref_TIEJitterButton_actionPerformed(e);
				}
			});
			try 
		    {
		        tieJitterButton.setText( "TIE", "Jitter" );
		    }
		    catch ( Exception ex )
		    {
		    }	    	
			// Its "TIE Jitter" action command is sent unchanged through selectAlgorithm.
			tieJitterButton.setActionCommand("TIE Jitter");
            refClockDiffButtonMap.put( tieJitterButton.getActionCommand(), tieJitterButton );

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return tieJitterButton;
}

/**
 * Return the ExplanationPanel property value.
 * @return tek.swing.support.TekLabelledPanelNoSpace
 */
private TekLabelledPanelNoSpace getExplanationPanel() {
	if ( ivjExplanationPanel == null )
    {
        try
        {
            ivjExplanationPanel = new TekLabelledPanelNoSpace();
            ivjExplanationPanel.setName( "ExplanationPanel" );
            ivjExplanationPanel.setBounds( new java.awt.Rectangle( 4, 4, 242, 149 ) );
			// BorderLayout lets the scroll pane, and so the instructions, fill the titled panel.
			ivjExplanationPanel.setLayout( borderLayout1 );
			ivjExplanationPanel.setTitle( "Explanation" );
			ivjExplanationPanel.add( jScrollPane1, BorderLayout.CENTER );
			ivjExplanationPanel.validate();

            
        }
        catch ( java.lang.Throwable ivjExc )
        {
            handleException( ivjExc );
        }
    }

    return ivjExplanationPanel;
}
/**
 * Return the explanationEditorPane property value, loaded with the SigTest instructions.
 * @return javax.swing.JEditorPane
 */
private JEditorPane getExplanationEditorPane() {
	if( null == explanationEditorPane )
	{
		explanationEditorPane = new JEditorPane();
		
		explanationEditorPane.setBackground(PhoenixLookAndFeel.PHX_DARK_BLUE);
		explanationEditorPane.setForeground(PhoenixLookAndFeel.PHX_LIGHT_BLUE);
		explanationEditorPane.setEditable(false);

		String pageName = "";
		
		// The instructions page is chosen per display size and loaded as a classpath resource.
		if (ScopeInfo.getScopeInfo().isXVGADisplay() )
		{
			pageName = "/SigtestInstructionsXga.html";
		}
		else
		{
			pageName = "/SigtestInstructionsVga.html";
		}
		
		java.net.URL pageURL = this.getClass().getResource(pageName);
		
		// A missing resource is reported on standard error and the pane stays empty; a load error
		// goes to handleException.
		if (null != pageURL )
		{
			try
			{
				explanationEditorPane.setPage(pageURL);
			}
			catch ( Exception e)
			{
				handleException(e);
			}
		}
		else
		{
			System.err.println( this.getClass().getName() + ".getExplanationEditorPane: Could not find file \"" + pageName + "\"");
		}
	}
	

	return explanationEditorPane;
}
/**
 * Exits SigTest.
 */
private void exitSigTestButton_actionPerformed(ActionEvent evt) 
{
	try
	{
		// Leaving SigTest is handed to the integrator; any error is printed, and this panel's
		// state is left as it was.
		SigTestIntegrator.getSigTestIntegrator().ExitSigtest();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}


}
