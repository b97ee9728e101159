/*
 * Builds a two-tab configuration view: the first tab holds single-ended or differential source
 * setup, and the second holds a measurement settings panel that setSigTestEnabled can swap. Toggle
 * buttons, combo boxes and three file choosers write the source type, channel choices and file
 * names into the shared inputs model. In the other direction, propertyChange carries model and
 * chooser events onto the event thread to update the widgets. Under a null layout, subpanels are
 * moved between containers by hand, and two fields record which one each source panel shows.
 * Handlers detach this listener before writing to the model, and detach the combo's listener
 * before refilling it, so changes do not echo.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekFileChooserNoLabel;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanel;
import tek.swing.support.TekPushButton;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;

//---------------------------------------------------------------------------
//
/** ConfigBasePanel is the base panel used in the Config
* right panel.
* 
* At the top level it contains a tab panel with two subpages:
*    Source page, showing either the Single Ended or the Differential
*    source panel
*    Measurement config page (GeneralConfigPanel, or SigTestConfigPanel
*    when SigTest is enabled)
*  
* The Single Ended source and Differential source panels are provided
* by ConfigBasePanel itself.
*/
//---------------------------------------------------------------------------
public class ConfigBasePanel extends javax.swing.JPanel implements java.beans.PropertyChangeListener
{
   /**
    * Created lazily by getJTabbedPane1; tab 0 is the source page and tab 1 is the swappable
    * measurement page.
    */
   private javax.swing.JTabbedPane ivjJTabbedPane1 = null;

   // fields
   private static ConfigBasePanel fieldConfigBasePanel = null;

   /**
    * Container for tab 0; setSourceTypePanel empties it and puts either the single-ended or the
    * differential source panel in at (1,1).
    */
   private javax.swing.JPanel ivjSourcePage = null;
   private javax.swing.JPanel ivjMeasParamsConfigPage = null;
   private javax.swing.JPanel ivjSESourcePanel = null;
   /**
    * Like most widget fields here, this initial instance is replaced by a new one in jbInit before
    * any listener or bounds are set, so only the jbInit instance reaches the screen.
    */
   private TekToggleButton ivjLiveButton = new TekToggleButton();
   private TekToggleButton FileButton = new TekToggleButton();
   private TekLabelledPanel ivjSEInputTypePanel = new TekLabelledPanel();
   private TekToggleButton ivjRefButton = new TekToggleButton();
   /**
    * Not re-created in jbInit; holds the D+ and D- choosers and sits inside the single-ended
    * source panel only while the source type is File.
    */
   private TekLabelledPanel SEFileSelectionPanel = new TekLabelledPanel();
   private TekLabel ivjFileDPlusLabel = new TekLabel();
   /**
    * The D- and D+ choosers report edits as textChanged events, which processPropertyEvent turns
    * into model file names.
    */
   private TekFileChooserNoLabel ivjSEDMinusChooser = new TekFileChooserNoLabel();
   private TekFileChooserNoLabel ivjSEDplusChooser = new TekFileChooserNoLabel();
   private TekLabel ivjFileDMinusLabel = new TekLabel();
   private TekBlueWindowControlPushButton SelectButton = new TekBlueWindowControlPushButton();
   private javax.swing.JComboBox ivjTestPointCombo = new javax.swing.JComboBox();
   private TekPushButton ShowTPFrameButton = new TekPushButton();
   /**
    * Holds D+, D- pairs as "first, second" strings; its items depend on source type: four Ch pairs
    * for Live, twelve Ref pairs for Ref.
    */
   private javax.swing.JComboBox ivjDPlusDMinusCombo = new javax.swing.JComboBox();
   /**
    * Holds the pair label and pair combo; shown inside the single-ended source panel for the Live
    * and Ref source types.
    */
   private TekLabelledPanel LiveRefConfigPanel = new TekLabelledPanel();
   private TekLabel ivjDPlusLabel = new TekLabel();
   /**
    * Records which of LiveRefConfigPanel or SEFileSelectionPanel is currently a child of the
    * single-ended source panel; handlers compare against it to decide whether a swap is needed.
    */
   private javax.swing.JPanel currentSrcConfigPanel = null;
   private TekToggleButton ivjDiffLiveRefButton = new TekToggleButton();
   private javax.swing.JPanel ivjDiffSourcePanel = new javax.swing.JPanel();
   private TekToggleButton DiffFileButton = new TekToggleButton();
   /**
    * Lists Ch1 to Ch4 and Ref1 to Ref4; any selection, user or programmatic, is written to the
    * model's differential channel source.
    */
   private javax.swing.JComboBox ivjDiffCombo = new javax.swing.JComboBox();
   private TekLabelledPanel ivjDiffInputTypePanel = new TekLabelledPanel();
   private TekLabelledPanel DiffLiveRefConfigPanel = new TekLabelledPanel();
   private TekBlueWindowControlPushButton DiffSelectButton = new TekBlueWindowControlPushButton();
   private TekLabelledPanel DiffFileSelectionPanel = new TekLabelledPanel();
   private TekFileChooserNoLabel ivjDiffChooser = new TekFileChooserNoLabel();
   /**
    * Records which of DiffLiveRefConfigPanel or DiffFileSelectionPanel is currently inside the
    * differential source panel.
    */
   private javax.swing.JPanel currentDiffSrcConfigPanel = null;
   private TekLabel DiffLabel = new TekLabel();
   /**
    * Cached by getInputsModel on first use.
    */
   private AbstractInputsModel inputsModel=null;
   private TekLabel TPSelectLabel = new TekLabel();
   private javax.swing.JComboBox TestPointCombo = new javax.swing.JComboBox();
   private TekLabel SECMDLabel = new TekLabel();
   private TekLabel SENoteLabel = new TekLabel();
   
   /**
    * Tab positions passed to insertTab; index 1 is the slot that setSigTestEnabled replaces.
    */
   public final static int SOURCE_TAB_INDEX       = 0;
   public final static int SWITCHABLE_TAB_INDEX  = 1;

   /**
    * Values accepted by setSourceTypePanel; any other value leaves the source page unchanged.
    */
   public final static int SE_CONFIG_PANEL_INDEX         = 1;
   public final static int DIFF_CONFIG_PANEL_INDEX       = 2;

   private SigTestConfigPanel sigTestConfigPanel = null;
   /**
    * Built on first use by getGeneralConfigPanel and then kept.
    */
   private GeneralConfigPanel generalConfigPanel = null;

   //---------------------------------------------------------------------------
   //
   /** ConfigBasePanel constructor
    */
   //---------------------------------------------------------------------------
   public ConfigBasePanel()
   {
      super();
      // jbInit creates, sizes and nests the widgets, then initialize groups the toggles, fills the
      // combos and registers listeners; initialize works on the instances jbInit creates, so the
      // order matters.
      jbInit();
      initialize();
   }
   
   //---------------------------------------------------------------------------
   //
   /** ConfigBasePanel constructor
   * @param layout java.awt.LayoutManager
    */
   //---------------------------------------------------------------------------
   public ConfigBasePanel(java.awt.LayoutManager layout)
   {
      // This and the next two constructors only pass their arguments to JPanel without calling
      // jbInit or initialize, so no widgets, tabs or listeners are set up.
      super(layout);
   }
   
   //---------------------------------------------------------------------------
   //
   /** ConfigBasePanel constructor
   * @param layout java.awt.LayoutManager
   * @param isDoubleBuffered boolean
    */
   //---------------------------------------------------------------------------
   public ConfigBasePanel(java.awt.LayoutManager layout, boolean isDoubleBuffered)
   {
      super(layout, isDoubleBuffered);
   }
   
   //---------------------------------------------------------------------------
   //
   /** ConfigBasePanel constructor
   * @param isDoubleBuffered boolean
    */
   //---------------------------------------------------------------------------
   public ConfigBasePanel(boolean isDoubleBuffered)
   {
      super(isDoubleBuffered);
   }

   //---------------------------------------------------------------------------
   //
   /** getConfigBasePanel
   * @return ConfigBasePanel
    */
   //---------------------------------------------------------------------------
   public static ConfigBasePanel getConfigBasePanel()
   {
      // Creates the shared panel on the first call and returns that same instance on later calls.
      if ( fieldConfigBasePanel == null )
      {
         fieldConfigBasePanel = new ConfigBasePanel();
      }
      return fieldConfigBasePanel;
   }
   
   //---------------------------------------------------------------------------
   //
   /** getInputsModel
   * @return AbstractInputsModel
    */
   //---------------------------------------------------------------------------
   private AbstractInputsModel getInputsModel()
   {
      if(null==inputsModel)
      {
         // Caches the module's InputsModel singleton; most reads and writes of source settings in
         // this class go through this reference.
         inputsModel=InputsModel.getInstance();
      }
      return inputsModel;
   }

   //---------------------------------------------------------------------------
   //
   /** getJTabbedPane1
   * @return javax.swing.JTabbedPane
    */
   //---------------------------------------------------------------------------
   private javax.swing.JTabbedPane getJTabbedPane1()
   {
      // Builds the pane on the first call only; a Throwable during setup is logged by
      // handleException, and if it comes after construction the partly built pane is still stored
      // and returned.
      if (ivjJTabbedPane1 == null)
      {
         try
         {
            ivjJTabbedPane1 = new javax.swing.JTabbedPane();
            ivjJTabbedPane1.setName("JTabbedPane1");
            ivjJTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.TOP);
            ivjJTabbedPane1.setBackground(new java.awt.Color(125,162,197));
            ivjJTabbedPane1.setBounds(new java.awt.Rectangle(6, 2, 511, 192));
            ivjJTabbedPane1.setForeground(java.awt.Color.white);
            // The source page goes in at tab 0 and the general measurement panel at tab 1;
            // setSigTestEnabled later replaces whatever sits at tab 1.
            ivjJTabbedPane1.insertTab("Source", null, getSourcePage(), null, SOURCE_TAB_INDEX);
            ivjJTabbedPane1.insertTab("Meas Config", null, getGeneralConfigPanel(), null, SWITCHABLE_TAB_INDEX);
         } catch (Throwable e) {
            handleException(e);
         }
      }
      return ivjJTabbedPane1;
   }

   //---------------------------------------------------------------------------
   //
   /** setTabIndex
   * @param tabIndex int
    */
   //---------------------------------------------------------------------------
   public void setTabIndex( int tabIndex )
   {
      try
      {
         // Uses the field directly, so the pane must already have been built; any exception, such
         // as an index outside the tab range, is printed and the status label is then not updated.
         ivjJTabbedPane1.setSelectedIndex(tabIndex);
         updateMenuLabelText();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }
   
   //---------------------------------------------------------------------------
   //
   /** updateMenuLabelText
    */
   //---------------------------------------------------------------------------
   public void updateMenuLabelText()
   {
      // Writes a fixed menu path to the shared status panel.
      StatusPanel.getInstance().setMenuLabelText("Menu: Meas->Config");
   }

   //---------------------------------------------------------------------------
   //
   /** getSESourcePanel
   * @return javax.swing.JPanel
    */
   //---------------------------------------------------------------------------
   private javax.swing.JPanel getSESourcePanel()
   {
      // Builds the single-ended source panel on the first call with the type buttons, the Select
      // button, the pair panel and the two note labels; the file selection panel is not added here
      // and joins only when File is chosen.
      if (ivjSESourcePanel == null)
      {
         try
         {
            ivjSESourcePanel = new javax.swing.JPanel();
            ivjSESourcePanel.setName("SESourcePanel");
            ivjSESourcePanel.setLayout(null);
            // These bounds place it below the 197-pixel height jbInit gives this panel, so it is
            // out of view until setSourceTypePanel moves it to (1,1) inside the source page.
            ivjSESourcePanel.setBounds(new java.awt.Rectangle(8, 258, 506, 166));
            ivjSESourcePanel.add(ivjSEInputTypePanel, null);
            ivjSESourcePanel.add(SelectButton, null);
            ivjSESourcePanel.add(LiveRefConfigPanel, null);
            ivjSESourcePanel.add(SENoteLabel, null);
            ivjSESourcePanel.add(SECMDLabel, null);
         } catch (Throwable e) {
            handleException(e);
         }
      }
      return ivjSESourcePanel;
   }

   //---------------------------------------------------------------------------
   //
   /** getSourcePage
   * @return javax.swing.JPanel
    */
   //---------------------------------------------------------------------------
   private javax.swing.JPanel getSourcePage()
   {
      if (ivjSourcePage == null)
      {
         try
         {
            ivjSourcePage = new javax.swing.JPanel();
            ivjSourcePage.setName("SourcePage");
            ivjSourcePage.setLayout(null);
            // Starts with the differential source panel as its only child; setSourceTypePanel
            // replaces that child as needed.
            ivjSourcePage.add(ivjDiffSourcePanel, null);
         } catch (Throwable e) {
            handleException(e);
         }
      }
      return ivjSourcePage;
   }

   //---------------------------------------------------------------------------
   //
   /** getGeneralConfigPanel
   * @return GeneralConfigPanel
    */
   //---------------------------------------------------------------------------
   private GeneralConfigPanel getGeneralConfigPanel()
   {
      if(null==generalConfigPanel)
      {
         // Created once and kept, so switching tab 1 back from SigTest reinserts the same instance
         // with its state.
         generalConfigPanel = new GeneralConfigPanel();
      }
      return generalConfigPanel;
   }

   //---------------------------------------------------------------------------
   //
   /** handleException
   * @param exception java.lang.Throwable
    */
   //---------------------------------------------------------------------------
   private void handleException(java.lang.Throwable exception)
   {
      // Logs to standard output only; callers carry on after it returns.
      System.out.println("--------- UNCAUGHT EXCEPTION ---------");
      exception.printStackTrace(System.out);
   }

   //---------------------------------------------------------------------------
   //
   /** jbInit
    */
   //---------------------------------------------------------------------------
   private void jbInit()
   {
      // Every failure inside is caught and logged, so a Throwable part way through leaves the
      // remaining widgets unconfigured and mapToXGA not run.
      try 
      {
         // Replaces the instances from the field initializers; widgets not recreated here keep
         // their initializer instances.
         ivjLiveButton = new TekToggleButton();
         FileButton = new TekToggleButton();
         ivjSEInputTypePanel = new TekLabelledPanel();
         ivjRefButton = new TekToggleButton();
         ivjFileDPlusLabel = new TekLabel();
         this.ivjSEDMinusChooser = new TekFileChooserNoLabel();
         this.ivjSEDMinusChooser.setType(0);
         this.ivjSEDplusChooser = new TekFileChooserNoLabel();
         this.ivjSEDplusChooser.setType(0);
         ivjFileDMinusLabel = new TekLabel();
         ivjTestPointCombo = new javax.swing.JComboBox();
         ivjDPlusDMinusCombo = new javax.swing.JComboBox();
         ivjDPlusLabel = new TekLabel();
         ivjDiffLiveRefButton = new TekToggleButton();
         ivjDiffSourcePanel = new javax.swing.JPanel();
         DiffFileButton = new TekToggleButton();
         ivjDiffCombo = new javax.swing.JComboBox();
         ivjDiffInputTypePanel = new TekLabelledPanel();
         this.ivjDiffChooser = new TekFileChooserNoLabel();
         this.ivjDiffChooser.setType(0);
         TestPointCombo = new javax.swing.JComboBox();

         this.setName("ConfigBasePanel");
         this.setLayout(null);
         // 524 by 197 is the VGA layout; on XVGA displays mapToXGA scales it and every child at
         // the end of this method.
         this.setSize(new java.awt.Dimension(524, 197));

         ivjLiveButton.setName("LiveButton");
         ivjLiveButton.setText("Live");
         ivjLiveButton.setBounds(new java.awt.Rectangle(17, 27, 60, 30));
         // The later setName wins, so this button's name ends as ivjLiveButton.
         ivjLiveButton.setName("ivjLiveButton");
         ivjLiveButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {ivjLiveButton_actionPerformed(e); } 
         });
         FileButton.setBounds(new java.awt.Rectangle(17, 111, 60, 30));
      FileButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e)
         {
            FileButton_actionPerformed(e);
         } });
         FileButton.setName("FileButton");
         FileButton.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e)
            {
               FileButton_actionPerformed(e);
            } });
         FileButton.setText("File");
         FileButton.setName("FileButton");
         ivjSEInputTypePanel.setName("SEInputPanel");
         ivjSEInputTypePanel.setToolTipText("");
         ivjSEInputTypePanel.setTitle("Source Type");
         ivjSEInputTypePanel.setLayout(null);
         ivjSEInputTypePanel.setBounds(new java.awt.Rectangle(7, 3, 95, 157));
         ivjRefButton.setName("RefButton");
         ivjRefButton.setText("Ref");
         ivjRefButton.setBounds(new java.awt.Rectangle(17, 69, 60, 30));
         ivjRefButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {ivjRefButton_actionPerformed(e); } 
         });
         ivjSEInputTypePanel.setBounds(new java.awt.Rectangle(7, 3, 95, 157));
         SEFileSelectionPanel.setToolTipText("");
         SEFileSelectionPanel.setTitle("Select File(s)");
         SEFileSelectionPanel.setBounds(new java.awt.Rectangle(107, 3, 319, 156));
         SEFileSelectionPanel.setName("FileSelectionPanel");
         SEFileSelectionPanel.setLayout(null);
         ivjFileDPlusLabel.setName("FileDPlusLabel");
         ivjFileDPlusLabel.setText("D+");
         ivjFileDPlusLabel.setBounds(new java.awt.Rectangle(5, 30, 22, 13));
         ivjFileDPlusLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
         ivjFileDPlusLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
         this.ivjSEDMinusChooser.setName("SEDMinusChooser");
         // makes sure the inputs model exists before the choosers are set up
         getInputsModel();
         // Both single-ended choosers start in a fixed working directory and show that same path
         // in their text field until the model supplies a file name through propertyChange.
         ivjSEDMinusChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\temp\\");
         this.ivjSEDMinusChooser.setBounds(new java.awt.Rectangle(25, 65, 261, 31));
         getInputsModel();
         ivjSEDMinusChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\temp\\");
         this.ivjSEDplusChooser.setName("SeDplusChooser");
         getInputsModel();
         ivjSEDplusChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\temp\\");
         this.ivjSEDplusChooser.setBounds(new java.awt.Rectangle(25, 20, 261, 31));
         getInputsModel();
         ivjSEDplusChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\temp\\");
         ivjFileDMinusLabel.setName("FileDMinusLabel");
         ivjFileDMinusLabel.setText("D- ");
         ivjFileDMinusLabel.setBounds(new java.awt.Rectangle(5, 73, 22, 13));
         ivjFileDMinusLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
         ivjFileDMinusLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
         // This second setBounds overrides the one above, so the panel ends at (8,260,304,103);
         // the file handlers later move it to (107,3) when it joins the source panel.
         SEFileSelectionPanel.setBounds(new java.awt.Rectangle(8, 260, 304, 103));
         SelectButton.setBounds(new java.awt.Rectangle(442, 126, 47, 30));
         SelectButton.setName("SelectButton");
         SelectButton.setText("Select");
         SelectButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {SelectButton_actionPerformed(e); } 
         });
         SelectButton.setBounds(new java.awt.Rectangle(442, 126, 47, 30));
         ivjTestPointCombo.setName("TestPointCombo");
         ivjTestPointCombo.setBounds(new java.awt.Rectangle(16, 29, 92, 20));
         ShowTPFrameButton.setBounds(new java.awt.Rectangle(14, 81, 60, 30));
         ShowTPFrameButton.setName("ShowTPFrameButton");
         ShowTPFrameButton.setText("Show TPs");
         ivjDPlusDMinusCombo.setName("DPlusCombo");
         ivjDPlusDMinusCombo.setBounds(new java.awt.Rectangle(13, 41, 72, 20));
      // The listener field is declared near the end of the class, but all field initializers run
      // before the constructor body, so it is already non-null here.
      ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener);
      LiveRefConfigPanel.setTitle("Select");
         LiveRefConfigPanel.setBounds(new java.awt.Rectangle(21, 245, 99, 124));
         LiveRefConfigPanel.setName("LiveRefConfigPanel");
         LiveRefConfigPanel.setLayout(null);
         ivjDPlusLabel.setName("DPlusLabel");
         ivjDPlusLabel.setText("D+, D-");
         ivjDPlusLabel.setBounds(new java.awt.Rectangle(13, 25, 43, 13));
         // Overrides the bounds set above; the pair panel ends at (125,3), the same spot the Live
         // and Ref handlers restore it to.
         LiveRefConfigPanel.setBounds(new java.awt.Rectangle(125, 3, 99, 80));
         ivjDiffLiveRefButton.setBounds(new java.awt.Rectangle(17, 27, 60, 30));
         ivjDiffLiveRefButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {ivjDiffLiveRefButton_actionPerformed(e); } 
         });
         ivjDiffLiveRefButton.setText("Live/Ref");
         ivjDiffLiveRefButton.setName("DiffLiveRefButton");
         // This jbInit instance is the one getSourcePage adds, because getSourcePage first runs
         // inside the getJTabbedPane1 call further down.
         ivjDiffSourcePanel.setBounds(new java.awt.Rectangle(1, 1, 506, 166));
         ivjDiffSourcePanel.setLayout(null);
         ivjDiffSourcePanel.setName("DiffSourcePanel");
         DiffFileButton.setBounds(new java.awt.Rectangle(17, 69, 60, 30));
      DiffFileButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {DiffFileButton_actionPerformed(e); } 
         });
         DiffFileButton.setText("File");
         DiffFileButton.setName("DiffFileButton");
         ivjDiffCombo.setName("DiffCombo");
         ivjDiffCombo.setBounds(new java.awt.Rectangle(16, 35, 72, 20));
         ivjDiffCombo.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {ivjDiffCombo_actionPerformed(e); } 
         });
         ivjDiffInputTypePanel.setName("DiffInputTypePanel");
         ivjDiffInputTypePanel.setToolTipText("");
         ivjDiffInputTypePanel.setTitle("Source Type");
         ivjDiffInputTypePanel.setLayout(null);
         ivjDiffInputTypePanel.setBounds(new java.awt.Rectangle(7, 3, 95, 157));
         // Overrides the height just set; the differential type panel ends 114 tall and holds only
         // two buttons.
         ivjDiffInputTypePanel.setBounds(new java.awt.Rectangle(7, 3, 95, 114));
         DiffLiveRefConfigPanel.setTitle("Select");
         DiffLiveRefConfigPanel.setBounds(new java.awt.Rectangle(21, 245, 99, 124));
         DiffLiveRefConfigPanel.setLayout(null);
         DiffLiveRefConfigPanel.setBounds(new java.awt.Rectangle(125, 3, 105, 83));
         DiffLiveRefConfigPanel.setName("DiffLiveRefConfigPanel");
         DiffSelectButton.setBounds(new java.awt.Rectangle(442, 126, 47, 30));
         DiffSelectButton.setName("DiffSelectButton");
         DiffSelectButton.setText("Select");
      DiffSelectButton.addActionListener(new ActionListener() { 
         public void actionPerformed(ActionEvent e) {DiffSelectButton_actionPerformed(e); } 
         });
         DiffFileSelectionPanel.setBounds(new java.awt.Rectangle(54, 282, 319, 156));
         DiffFileSelectionPanel.setLayout(null);
         // Final bounds are (171,320); like the single-ended file panel it sits outside this
         // panel's visible area until a File handler moves it to (107,3).
         DiffFileSelectionPanel.setBounds(new java.awt.Rectangle(171, 320, 319, 156));
         DiffFileSelectionPanel.setTitle("Select File");
         DiffFileSelectionPanel.setToolTipText("");
         DiffFileSelectionPanel.setName("DiffFileSelectionPanel");
         this.ivjDiffChooser.setName("DiffDplusChooser");
         ivjDiffChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\temp\\");
         this.ivjDiffChooser.setBounds(new java.awt.Rectangle(29, 67, 261, 31));
         getInputsModel();
         ivjDiffChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\temp\\");
         DiffLabel.setText("Differential File");
         DiffLabel.setBounds(new java.awt.Rectangle(9, 37, 92, 16));
         DiffLabel.setName("DiffFileLabel");
         TPSelectLabel.setText("Select");
         TPSelectLabel.setBounds(new java.awt.Rectangle(14, 27, 43, 16));
         TPSelectLabel.setName("TPSelectLabel");
         TestPointCombo.setBounds(new java.awt.Rectangle(14, 46, 92, 20));
         TestPointCombo.setName("TestPointCombo");
         TestPointCombo.setBounds(new java.awt.Rectangle(14, 46, 92, 20));
         TPSelectLabel.setBounds(new java.awt.Rectangle(14, 27, 43, 16));
         SECMDLabel.setName("SECMDLabel");
         SECMDLabel.setHorizontalAlignment(TekLabel.LEFT);
         SECMDLabel.setText("Commonmode = (D+ + D-)/2");
         SECMDLabel.setLabelText("");
         SECMDLabel.setBounds(new java.awt.Rectangle(162, 138, 177, 18));
         SECMDLabel.setBounds(new java.awt.Rectangle(162, 138, 177, 18));
         SENoteLabel.setName("SENoteLabel");
         SENoteLabel.setToolTipText("");
         SENoteLabel.setHorizontalAlignment(TekLabel.LEFT);
         SENoteLabel.setText("Note: Differential      = D+ - D-");
         SENoteLabel.setBounds(new java.awt.Rectangle(127, 120, 212, 16));
         SENoteLabel.setBounds(new java.awt.Rectangle(127, 120, 212, 16));
         SENoteLabel.setBounds(new java.awt.Rectangle(127, 120, 212, 16));
         SECMDLabel.setBounds(new java.awt.Rectangle(162, 138, 177, 18));
         // First call of getJTabbedPane1, which also builds the source page and the general config
         // panel; the name passed as constraint has no effect under the null layout.
         this.add(getJTabbedPane1(),getJTabbedPane1().getName());
         LiveRefConfigPanel.add(ivjDPlusLabel, null);
         LiveRefConfigPanel.add(ivjDPlusDMinusCombo, null);
         // Both file selection panels start as direct children of this panel; adding one later to
         // a source panel detaches it from here, since an AWT component has only one parent.
         this.add(DiffFileSelectionPanel, null);
         this.add(SEFileSelectionPanel, null);
         ivjSEInputTypePanel.add(ivjRefButton, null);
         ivjSEInputTypePanel.add(ivjLiveButton, null);
         ivjSEInputTypePanel.add(FileButton, null);
         SEFileSelectionPanel.add(this.ivjSEDplusChooser, null);
         SEFileSelectionPanel.add(this.ivjSEDMinusChooser, null);
         SEFileSelectionPanel.add(ivjFileDMinusLabel, null);
         SEFileSelectionPanel.add(ivjFileDPlusLabel, null);
         // getSESourcePanel is first called here, after the children it adds have been configured
         // above.
         this.add(getSESourcePanel(), null);
         ivjDiffInputTypePanel.add(ivjDiffLiveRefButton, null);
         ivjDiffInputTypePanel.add(DiffFileButton, null);
         DiffFileSelectionPanel.add(this.ivjDiffChooser, null);
         DiffFileSelectionPanel.add(DiffLabel, null);
         ivjDiffSourcePanel.add(DiffLiveRefConfigPanel, null);
         DiffLiveRefConfigPanel.add(ivjDiffCombo, null);
         ivjDiffSourcePanel.add(DiffSelectButton, null);
         ivjDiffSourcePanel.add(ivjDiffInputTypePanel, null);
         // Runs last so that every bounds value above, including overridden ones, is final before
         // being scaled.
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
         {
            mapToXGA();
         }
      }
      catch (Throwable e) 
      {
         handleException(e);
      }
   }  // END - jbInit
   
   private void initialize() 
   {
      
      // Each ButtonGroup keeps at most one of its toggles selected, so choosing one type button
      // deselects the others.
      ButtonGroup srcTypeRButtonGroup = new ButtonGroup();
      srcTypeRButtonGroup.add(ivjLiveButton);
      srcTypeRButtonGroup.add(ivjRefButton);
      srcTypeRButtonGroup.add(FileButton);
      
      // Live is shown as selected, and the pair panel is recorded as current, without asking the
      // model; a later sourceType event or setSourceTypePanel call brings the view into line with
      // the model.
      ivjLiveButton.setSelected(true);
      currentSrcConfigPanel = LiveRefConfigPanel;
      
      // The combo's action listener is detached while filling, because adding the first item to an
      // empty combo selects it and fires an action event that would write Ch1, Ch3 to the module.
      ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
      ivjDPlusDMinusCombo.removeAllItems();
      ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
      ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
      ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
      ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
      ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener);
      

      currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
      ButtonGroup diffSrcTypeRButtonGroup = new ButtonGroup();
      diffSrcTypeRButtonGroup.add(DiffFileButton);
      diffSrcTypeRButtonGroup.add(ivjDiffLiveRefButton);
      
      ivjDiffLiveRefButton.setSelected(true);
      ivjDiffLiveRefButton.setSelected(true);
      
      // Read before filling the combo: its action listener is already attached, so adding Ch1
      // fires ivjDiffCombo_actionPerformed and writes Ch1 into the model. The saved value is then
      // reselected, which writes it back; if it is not one of the eight items, the selection and
      // the model stay at Ch1.
      String diffChannelSource = getInputsModel().getDifferentialChannelSource();
      ivjDiffCombo.addItem("Ch1");
      ivjDiffCombo.addItem("Ch2");
      ivjDiffCombo.addItem("Ch3");
      ivjDiffCombo.addItem("Ch4");
      ivjDiffCombo.addItem("Ref1");
      ivjDiffCombo.addItem("Ref2");
      ivjDiffCombo.addItem("Ref3");
      ivjDiffCombo.addItem("Ref4");
      ivjDiffCombo.setSelectedItem(diffChannelSource);
      
      // From here on, model changes and the choosers' text edits all reach propertyChange.
      getInputsModel().addPropertyChangeListener(this);
      ivjDiffChooser.addPropertyChangeListener(this);
      ivjSEDplusChooser.addPropertyChangeListener(this);
      ivjSEDMinusChooser.addPropertyChangeListener(this);
      
      this.repaint();
   }//initialize()
   
   /**
    * Opens the panel alone in a frame for viewing; closing the window ends the process.
    */
   public static void main(String[] args)
   {
      try
      {
         UIManager.getLookAndFeel();
         UIManager.setLookAndFeel(new PhoenixLookAndFeel());

         javax.swing.JFrame jFrame = new JFrame() ;
         ConfigBasePanel aConfigBasePanel;
         aConfigBasePanel = new ConfigBasePanel();
         jFrame.setContentPane(aConfigBasePanel);
         jFrame.setSize(aConfigBasePanel.getSize());
         jFrame.addWindowListener(new java.awt.event.WindowAdapter()
             {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                   System.exit(0);
                };
             });
         jFrame.show();
         // The frame is shown first so its insets are known, then grown by them so the content
         // area keeps the panel's size; with insets of 30 on top and 4 on the other sides, 524 by
         // 197 becomes 532 by 231.
         java.awt.Insets insets = jFrame.getInsets();
         jFrame.setSize(jFrame.getWidth() + insets.left + insets.right, jFrame.getHeight() + insets.top + insets.bottom);
         jFrame.setVisible(true);
      }
      catch (Throwable exception)
      {
         System.err.println("Exception occurred in main() of javax.swing.JPanel");
         exception.printStackTrace(System.out);
      }
   }

   //---------------------------------------------------------------------------
   //
   /** setSourceTypePanel
   * @param panelType int
    */
   //---------------------------------------------------------------------------
   public void setSourceTypePanel(int panelType)
   {
      // Clears the source page, puts the single-ended panel in at (1,1) and lays it out for the
      // model's current source type; the differential case below does the same with the
      // differential panel.
      if(SE_CONFIG_PANEL_INDEX==panelType)
      {
         getSourcePage().removeAll();
         getSESourcePanel().setLocation(1,1);
         getSourcePage().add(getSESourcePanel());
         updateSourceTypePanel("Single Ended",InputsModel.getInstance().getSourceType());
         this.repaint();
      }
      else if (DIFF_CONFIG_PANEL_INDEX==panelType)
      {
         getSourcePage().removeAll();
         ivjDiffSourcePanel.setLocation(1, 1);
         getSourcePage().add(ivjDiffSourcePanel);
         updateSourceTypePanel("Differential", 
               InputsModel.getInstance().getSourceType());
         this.repaint();
      }
   }//setSourceTypePanel()
   
   private void ivjLiveButton_actionPerformed(ActionEvent actionEvent) 
   {
      // Does nothing if the model already reports Live; otherwise swaps the file panel out for the
      // pair panel when needed, refills the combo with the four channel pairs and sends Live and
      // the selected pair to the model.
      AbstractInputsModel inputsModel=getInputsModel();
      if (inputsModel.getSourceType().equals("Live")) 
         return;      
      if (currentSrcConfigPanel == SEFileSelectionPanel)
      {
         ivjLiveButton.requestFocus();
         // The note labels were taken away when File was shown, so they go back in with the pair
         // panel; the XVGA call scales the VGA location just set.
         ivjSESourcePanel.remove(SEFileSelectionPanel);
         LiveRefConfigPanel.setLocation(new Point(125,3));
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(LiveRefConfigPanel);
         ivjSESourcePanel.add(LiveRefConfigPanel) ;
         ivjSESourcePanel.add(SENoteLabel);
         ivjSESourcePanel.add(SECMDLabel);
         currentSrcConfigPanel = LiveRefConfigPanel ;
      }
      // Refilling with the listener detached leaves the first item, Ch1, Ch3, selected, so the
      // model receives that pair after switching to Live; an earlier pair choice is not carried
      // over.
      ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
      ivjDPlusDMinusCombo.removeAllItems();
      ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
      ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
      ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
      ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
      ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener);
      this.repaint();
      // Detached while writing so the model's sourceType event does not rerun
      // updateSourceTypePanel on a layout this handler has just set.
      inputsModel.removePropertyChangeListener(this);
      inputsModel.setSourceType("Live");
      inputsModel.setSEDPlusDMinusChannelsSourceString((String)ivjDPlusDMinusCombo.getSelectedItem());
      inputsModel.addPropertyChangeListener(this);
   }

   private void ivjRefButton_actionPerformed(ActionEvent actionEvent) 
   {
      AbstractInputsModel inputsModel=getInputsModel();
      if (inputsModel.getSourceType().equals("Ref")) 
         return;
      if (currentSrcConfigPanel == SEFileSelectionPanel)
      {
         ivjRefButton.requestFocus();
         ivjSESourcePanel.remove(SEFileSelectionPanel);
         LiveRefConfigPanel.setLocation(new Point(125,3));
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(LiveRefConfigPanel);
         ivjSESourcePanel.add(LiveRefConfigPanel);
         ivjSESourcePanel.add(SENoteLabel);
         ivjSESourcePanel.add(SECMDLabel);
         currentSrcConfigPanel=LiveRefConfigPanel;
      }
      ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
      ivjDPlusDMinusCombo.removeAllItems();
      // Twelve entries: every ordered pair of two different Ref slots, 4 times 3.
      ivjDPlusDMinusCombo.addItem("Ref1, Ref2");
      ivjDPlusDMinusCombo.addItem("Ref1, Ref3");
      ivjDPlusDMinusCombo.addItem("Ref1, Ref4");
      ivjDPlusDMinusCombo.addItem("Ref2, Ref1");
      ivjDPlusDMinusCombo.addItem("Ref2, Ref3");
      ivjDPlusDMinusCombo.addItem("Ref2, Ref4");
      ivjDPlusDMinusCombo.addItem("Ref3, Ref1");
      ivjDPlusDMinusCombo.addItem("Ref3, Ref2");
      ivjDPlusDMinusCombo.addItem("Ref3, Ref4");
      ivjDPlusDMinusCombo.addItem("Ref4, Ref1");
      ivjDPlusDMinusCombo.addItem("Ref4, Ref2");
      ivjDPlusDMinusCombo.addItem("Ref4, Ref3");
      ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener); 
      this.repaint();
      inputsModel.removePropertyChangeListener(this);
      inputsModel.setSourceType("Ref");
      // After the refill Ref1, Ref2 is selected, so that pair is what the model receives.
      inputsModel.setSEDPlusDMinusChannelsSourceString((String)ivjDPlusDMinusCombo.getSelectedItem());
      inputsModel.addPropertyChangeListener(this); 
   }

   private void FileButton_actionPerformed(ActionEvent actionEvent)
   {
      // The model's source type is written only when the pair panel was showing; if the file panel
      // is already current, only a repaint happens.
      AbstractInputsModel inputsModel=getInputsModel();
      if (inputsModel.getSourceType().equals("File")) 
         return;
      if (currentSrcConfigPanel == LiveRefConfigPanel)
      {
         FileButton.requestFocus();
         ivjSESourcePanel.remove(LiveRefConfigPanel);
         SEFileSelectionPanel.setLocation(new Point(107,3));
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(SEFileSelectionPanel);
         ivjSESourcePanel.add(SEFileSelectionPanel);
         // The note labels describe channel pairs and are taken out while files are being chosen.
         ivjSESourcePanel.remove(SENoteLabel);
         ivjSESourcePanel.remove(SECMDLabel);
         currentSrcConfigPanel=SEFileSelectionPanel;
         inputsModel.removePropertyChangeListener(this);
         inputsModel.setSourceType("File");
         inputsModel.addPropertyChangeListener(this);
      }
      this.repaint();
   }

   private void SelectButton_actionPerformed(ActionEvent actionEvent) 
   {
      // Loads the shared select-area panel through the module loader and sets the status label to
      // its menu path; the differential Select button does the same.
      PCIExpressModuleLoader.getPCIExpressModuleLoader().loadPanel(SelectAreaPanel.getSelectAreaPanel());
      SelectAreaPanel.getSelectAreaPanel().updateMenuLabelText();
   }


   private void ivjDiffLiveRefButton_actionPerformed(ActionEvent actionEvent) 
   {
      // One button covers both Live and Ref for differential input and always writes Live;
      // starting from Ref it gets past the early return, because only Live is checked.
      AbstractInputsModel inputsModel=getInputsModel();
      if (inputsModel.getSourceType().equals("Live")) 
         return;
      if (currentDiffSrcConfigPanel == DiffFileSelectionPanel)
      {
         ivjDiffLiveRefButton.requestFocus();
         ivjDiffSourcePanel.remove(DiffFileSelectionPanel);
         DiffLiveRefConfigPanel.setLocation(new Point(125,3));
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(DiffLiveRefConfigPanel);
         ivjDiffSourcePanel.add(DiffLiveRefConfigPanel);
         currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
      }
      this.repaint();
      inputsModel.removePropertyChangeListener(this);
      inputsModel.setSourceType("Live");
      inputsModel.addPropertyChangeListener(this);
   }

   private void DiffFileButton_actionPerformed(ActionEvent actionEvent)
   {
      // Same pattern as the single-ended File handler: the model is set to File only when the
      // Live/Ref panel was the one showing.
      AbstractInputsModel inputsModel=getInputsModel();
      if (inputsModel.getSourceType().equals("File")) 
         return;
      if (currentDiffSrcConfigPanel == DiffLiveRefConfigPanel)
      {
         DiffFileButton.requestFocus();
         ivjDiffSourcePanel.remove(DiffLiveRefConfigPanel);
         DiffFileSelectionPanel.setLocation(new Point(107,3));
         if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(DiffFileSelectionPanel);
         ivjDiffSourcePanel.add(DiffFileSelectionPanel);
         currentDiffSrcConfigPanel=DiffFileSelectionPanel;
         inputsModel.removePropertyChangeListener(this);
         inputsModel.setSourceType("File");
         inputsModel.addPropertyChangeListener(this);
      }
      this.repaint();
   }

   private void DiffSelectButton_actionPerformed(ActionEvent actionEvent) 
   {
      PCIExpressModuleLoader.getPCIExpressModuleLoader().loadPanel(SelectAreaPanel.getSelectAreaPanel());
      SelectAreaPanel.getSelectAreaPanel().updateMenuLabelText();
   }

   private void ivjDiffCombo_actionPerformed(ActionEvent actionEvent) 
   {
      // Also fires on programmatic selection, for example from processPropertyEvent or initialize;
      // this panel is detached while writing so the model's resulting event is not handled here.
      AbstractInputsModel inputsModel=getInputsModel();
      inputsModel.removePropertyChangeListener(this);
      getInputsModel().setDifferentialChannelSource((String)ivjDiffCombo.getSelectedItem());

      inputsModel.addPropertyChangeListener(this);
   }

    //---------------------------------------------------------------------------
    //
    /** propertyChange
    * @param event java.beans.PropertyChangeEvent
     */
    //---------------------------------------------------------------------------
    public void propertyChange(final java.beans.PropertyChangeEvent event)
    {
       try
       {
          // A null event is ignored. Events from other threads are queued onto the Swing event
          // thread so all widget updates run there, and events already on that thread are handled
          // at once.
          if(null!=event)
          {
             final java.beans.PropertyChangeEvent thisEvt = event; 
             if(SwingUtilities.isEventDispatchThread())
             {
                processPropertyEvent(thisEvt);
             }//if(SwingUtilities.isEventDispatchThread())
             else
             {
                SwingUtilities.invokeLater(new Runnable(){
                   public void run()
                   {
                      processPropertyEvent(thisEvt);
                   }//run()
                });//invokeLater()
                // Only a scheduling hint; it does not wait for the queued update to finish.
                Thread.yield();
             }//else
          }//if(null!=event)
       }//try
       catch(Exception e)
       {
          System.err.println(this.getClass().getName()+".propertyChange:");
          handleException(e);
       }//catch()
    }//propertyChange()
    
   //---------------------------------------------------------------------------
   //
   /** processPropertyEvent
   * @param event java.beans.PropertyChangeEvent
    */
   //---------------------------------------------------------------------------
   synchronized private void processPropertyEvent(java.beans.PropertyChangeEvent event)
   {
      try
      {
         // Dispatches on property name and ignores unknown names. Synchronized on this panel, as
         // is updateSourceTypePanel, which it calls while already holding the same reentrant lock.
         if(null!=event&&null!=event.getPropertyName())
         {
            String srcTypeText;
            String propertyName=event.getPropertyName();
            if (propertyName.equals("differentialChannelSource")) 
            {
               // Selecting the item fires ivjDiffCombo_actionPerformed, which writes the same
               // value back with this panel detached.
               ivjDiffCombo.setSelectedItem((String)event.getNewValue());    
            }
            else if (propertyName.equals("sourceType")) 
            {
               srcTypeText = (String)event.getNewValue();
               // The probe type from module settings picks the panel; updateSourceTypePanel acts
               // only for Single Ended or Differential.
               updateSourceTypePanel(ModuleSettingsModel.getInstance().getProbeType(),srcTypeText);           
            }
           else if (propertyName.equals("dPlusMinusChannelSource"))
           {
               // The pair combo's listener stays attached here, so this selection is forwarded to
               // the module's inputs interface through ivjDPlusDMinusCombo_actionPerformed.
               ivjDPlusDMinusCombo.setSelectedItem((String)event.getNewValue());
           }

              // System update of user-path fields for files
            else if (propertyName.equals("differentialFileName")) 
            {
               // Only the text field changes; the differential chooser's start directory and
               // chosen name are left as they are.
               ivjDiffChooser.textFieldSetText((String)event.getNewValue());
            }
            else if (propertyName.equals("dPlusFileName")) // chooser name, plus polarity    
            {
               // Splits the path into a directory and a file name so the chooser reopens where the
               // file is; for /data/dp.wfm the start directory becomes /data and the chosen name
               // dp.wfm. getAbsoluteFile resolves a bare name against the working directory, so
               // the parent is not null then.
               String fName=(String)event.getNewValue();
               ivjSEDplusChooser.textFieldSetText(fName);
               File f = new File( fName );
               ivjSEDplusChooser.setInitialDirPath(f.getAbsoluteFile().getParent());
               ivjSEDplusChooser.setFileChosen(f.getName());
               ivjSEDplusChooser.repaint();
            }
            else if (propertyName.equals("dMinusFileName")) // chooser name, minus polarity
            {
               // Same split as for D+, applied to the D- chooser.
               String fName=(String)event.getNewValue();
               ivjSEDMinusChooser.textFieldSetText(fName);
               File f = new File( fName );
               ivjSEDMinusChooser.setInitialDirPath(f.getAbsoluteFile().getParent());
               ivjSEDMinusChooser.setFileChosen(f.getName());
               ivjSEDMinusChooser.repaint();
            }
            
            else if(propertyName.equals("textChanged"))
            {
               // textChanged events come from the three choosers this panel registered with, and
               // the source decides which model file name to set; a source of another type fails
               // the cast, and handleException logs it.
               TekFileChooserNoLabel source = (TekFileChooserNoLabel)event.getSource();
               AbstractInputsModel inputsModel=getInputsModel();
               if(source.equals(ivjDiffChooser))
               {
                  inputsModel.setDifferentialFileName((String)event.getNewValue());
               }
               else if (source.equals(ivjSEDplusChooser))
               {
                  inputsModel.setDPlusFileName((String)event.getNewValue());
               }
               else if (source.equals(ivjSEDMinusChooser))
               {
                  inputsModel.setDMinusFileName((String)event.getNewValue());
               }
            }
         }//if(null!=event&&null!=event.getPropertyName())
      }//try
      catch(Throwable e)
      {
         handleException(e);
      }//catch
   }//processPropertyEvent()
   
   //---------------------------------------------------------------------------
   //
   /** Fields */
   //---------------------------------------------------------------------------
   private  ActionListener dPlusDMinusComboActionListener = new java.awt.event.ActionListener(){
      // Kept in a field so the same instance can be removed and re-added around each refill of the
      // pair combo.
      public void actionPerformed(ActionEvent e) { ivjDPlusDMinusCombo_actionPerformed(e); }
   };

   //---------------------------------------------------------------------------
   //
   /** ivjDPlusDMinusCombo_actionPerformed
   * @param actionEvent ActionEvent
    */
   //---------------------------------------------------------------------------
   private void ivjDPlusDMinusCombo_actionPerformed(ActionEvent actionEvent) 
   {
      AbstractInputsModel inputsModel=getInputsModel();
      inputsModel.removePropertyChangeListener(this);
      
      // Writes the pair through the module's inputs interface; this panel is detached from the
      // cached inputs model during the write, so any event from it is not handled here.
      PCIExpressModule.getInstance().getInputsInterface().setSEDPlusDMinusChannelsSourceString((String)ivjDPlusDMinusCombo.getSelectedItem());
      inputsModel.addPropertyChangeListener(this);
   }

    //---------------------------------------------------------------------------
    //
    /** updateSourceTypePanel
    * @param panelType java.lang.String
    * @param aText java.lang.String
     */
    //---------------------------------------------------------------------------
   synchronized private void updateSourceTypePanel(String panelType, String aText) 
   {
      try
      {
         // Rebuilds the chosen source panel to match aText and syncs the toggles; for single-ended
         // Live or Ref it also refills the pair combo and restores the module's stored pair.
         // Unknown panel types or texts go straight to validate and repaint, and any exception is
         // printed.
         if (panelType.equals("Single Ended")) 
         {
            if (aText.equals("Live")) 
            {
               if (currentSrcConfigPanel == SEFileSelectionPanel)
               {
                  ivjLiveButton.requestFocus();
                  ivjSESourcePanel.remove(SEFileSelectionPanel);
                  // Targets the same file panel again and leaves the container unchanged, since
                  // removing a component that is not a child has no effect.
                  ivjSESourcePanel.remove(currentSrcConfigPanel);
                  LiveRefConfigPanel.setLocation(new Point(125,3));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(LiveRefConfigPanel);
                  ivjSESourcePanel.add(LiveRefConfigPanel);
                  ivjSESourcePanel.add(SENoteLabel);
                  ivjSESourcePanel.add(SECMDLabel);
                  currentSrcConfigPanel = LiveRefConfigPanel ;
               }
               
               // Selecting the toggle in code does not fire its action listener, so no model write
               // follows.
               ivjLiveButton.setSelected(true); 
               ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
               ivjDPlusDMinusCombo.removeAllItems();
               ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
               ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
               ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
               ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
               // Restores the module's stored pair with the combo listener detached; if the stored
               // string is not in the list, Ch1, Ch3 stays selected.
               ivjDPlusDMinusCombo.setSelectedItem(PCIExpressModule.getInstance().getInputsInterface().getSEDPlusDMinusChannelsSourceString());
               ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener);
            }         
            else if (aText.equals("Ref")) 
            {
               if (currentSrcConfigPanel == SEFileSelectionPanel)
               {
                  ivjRefButton.requestFocus();
                  ivjSESourcePanel.remove(SEFileSelectionPanel);
                  ivjSESourcePanel.remove(currentSrcConfigPanel);
                  LiveRefConfigPanel.setLocation(new Point(125,3));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(LiveRefConfigPanel);
                  ivjSESourcePanel.add(LiveRefConfigPanel);
                  ivjSESourcePanel.add(SENoteLabel);
                  ivjSESourcePanel.add(SECMDLabel);
                  currentSrcConfigPanel = LiveRefConfigPanel ;
               }
               
               ivjRefButton.setSelected(true);
               ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
               ivjDPlusDMinusCombo.removeAllItems();
               ivjDPlusDMinusCombo.addItem("Ref1, Ref2");
               ivjDPlusDMinusCombo.addItem("Ref1, Ref3");
               ivjDPlusDMinusCombo.addItem("Ref1, Ref4");
               ivjDPlusDMinusCombo.addItem("Ref2, Ref1");
               ivjDPlusDMinusCombo.addItem("Ref2, Ref3");
               ivjDPlusDMinusCombo.addItem("Ref2, Ref4");
               ivjDPlusDMinusCombo.addItem("Ref3, Ref1");
               ivjDPlusDMinusCombo.addItem("Ref3, Ref2");
               ivjDPlusDMinusCombo.addItem("Ref3, Ref4");
               ivjDPlusDMinusCombo.addItem("Ref4, Ref1");
               ivjDPlusDMinusCombo.addItem("Ref4, Ref2");
               ivjDPlusDMinusCombo.addItem("Ref4, Ref3");
               // If the stored pair is not one of the twelve Ref pairs, Ref1, Ref2 stays selected.
               ivjDPlusDMinusCombo.setSelectedItem(PCIExpressModule.getInstance().getInputsInterface().getSEDPlusDMinusChannelsSourceString());
               ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener); 
            }
            else if (aText.equals("File")) 
            {
               // Swaps only when the pair panel is current, and removes the note labels with it,
               // mirroring FileButton_actionPerformed without writing to the model.
               if (currentSrcConfigPanel == LiveRefConfigPanel)
               {
                  FileButton.requestFocus();
                  ivjSESourcePanel.remove(LiveRefConfigPanel);
                  ivjSESourcePanel.remove(currentSrcConfigPanel);
                  ivjSESourcePanel.remove(SENoteLabel);
                  ivjSESourcePanel.remove(SECMDLabel);
                  SEFileSelectionPanel.setLocation(new Point(107,3));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(SEFileSelectionPanel);
                  ivjSESourcePanel.add(SEFileSelectionPanel);
                  currentSrcConfigPanel = SEFileSelectionPanel;
               }
               FileButton.setSelected(true);
            }
         } 
         else if (panelType.equals("Differential")) 
         {
            // Live and Ref share one differential layout; unlike the single-ended branch this swap
            // runs whichever panel is current, and a remove of a panel that is not a child changes
            // nothing.
            if (aText.equals("Live") || aText.equals("Ref")) 
            {
               ivjDiffLiveRefButton.requestFocus();
               ivjDiffSourcePanel.remove(DiffFileSelectionPanel);
               ivjDiffSourcePanel.remove(currentDiffSrcConfigPanel);
               DiffLiveRefConfigPanel.setLocation(new Point(125,3));
               if(ScopeInfo.getScopeInfo().isXVGADisplay())
                  DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(DiffLiveRefConfigPanel);
               ivjDiffSourcePanel.add(DiffLiveRefConfigPanel);
               currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
               ivjDiffLiveRefButton.setSelected(true);
            }
            else if (aText.equals("File")) 
            {
               DiffFileButton.requestFocus();
               ivjDiffSourcePanel.remove(DiffLiveRefConfigPanel);
               ivjDiffSourcePanel.remove(currentDiffSrcConfigPanel);
               DiffFileSelectionPanel.setLocation(new Point(107,3));
               if(ScopeInfo.getScopeInfo().isXVGADisplay())
                  DisplaySizeMapper.getDisplaySizeMapper().mapPanelLocationVGAToXGA(DiffFileSelectionPanel);
               ivjDiffSourcePanel.add(DiffFileSelectionPanel);
               currentDiffSrcConfigPanel = DiffFileSelectionPanel;
               DiffFileButton.setSelected(true);
            }
            // Resets the single-ended pair combo to channel pairs even in differential mode; with
            // the listener detached, the view shows Ch1, Ch3 and the module keeps its stored pair.
            ivjDPlusDMinusCombo.removeActionListener(dPlusDMinusComboActionListener);
            ivjDPlusDMinusCombo.removeAllItems();
            ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
            ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
            ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
            ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
            ivjDPlusDMinusCombo.addActionListener(dPlusDMinusComboActionListener);
            
         }
         // validate lays out the reparented children before repaint draws them.
         this.validate();
         this.repaint();
      }//try
      catch (Exception ex)
      {
         ex.printStackTrace();
      }//catch
   }//updateSourceTypePanel()
    
   //---------------------------------------------------------------------------
   //
   /** mapToXGA
    */
   //---------------------------------------------------------------------------
   private void mapToXGA()
   {
      // Scales the VGA bounds set in jbInit to XGA for this panel and its widgets; panels and
      // combos go through the panel method, while buttons and labels go through the button method.
      DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
      mapper.mapPanelBoundsVGAToXGA(this);
      mapper.mapPanelBoundsVGAToXGA(getJTabbedPane1());
      mapper.mapPanelBoundsVGAToXGA(getSESourcePanel());
      mapper.mapPanelBoundsVGAToXGA(getSourcePage());
      mapper.mapButtonBoundsVGAToXGA(DiffFileButton);
      mapper.mapPanelBoundsVGAToXGA(DiffFileSelectionPanel);
      mapper.mapButtonBoundsVGAToXGA(DiffLabel);
      mapper.mapPanelBoundsVGAToXGA(DiffLiveRefConfigPanel);
      mapper.mapButtonBoundsVGAToXGA(DiffSelectButton);
      mapper.mapButtonBoundsVGAToXGA(FileButton);
      mapper.mapPanelBoundsVGAToXGA(ivjDiffChooser);
      mapper.mapPanelBoundsVGAToXGA(ivjDiffCombo);
      mapper.mapPanelBoundsVGAToXGA(ivjDiffInputTypePanel);
      mapper.mapButtonBoundsVGAToXGA(ivjDiffLiveRefButton);
      mapper.mapPanelBoundsVGAToXGA(ivjDiffSourcePanel);
      mapper.mapPanelBoundsVGAToXGA(ivjDPlusDMinusCombo);
      mapper.mapButtonBoundsVGAToXGA(ivjDPlusLabel);
      mapper.mapButtonBoundsVGAToXGA(ivjFileDMinusLabel);
      mapper.mapButtonBoundsVGAToXGA(ivjFileDPlusLabel);
      mapper.mapButtonBoundsVGAToXGA(ivjLiveButton);
      mapper.mapButtonBoundsVGAToXGA(ivjRefButton);
      mapper.mapPanelBoundsVGAToXGA(ivjSEDMinusChooser);
      mapper.mapPanelBoundsVGAToXGA(ivjSEDplusChooser);
      mapper.mapPanelBoundsVGAToXGA(ivjSEInputTypePanel);
      mapper.mapPanelBoundsVGAToXGA(ivjTestPointCombo);
      mapper.mapPanelBoundsVGAToXGA(LiveRefConfigPanel);
      mapper.mapButtonBoundsVGAToXGA(SECMDLabel);
      mapper.mapPanelBoundsVGAToXGA(SEFileSelectionPanel);
      mapper.mapButtonBoundsVGAToXGA(SelectButton);
      mapper.mapButtonBoundsVGAToXGA(SENoteLabel);
      mapper.mapButtonBoundsVGAToXGA(ShowTPFrameButton);
      mapper.mapPanelBoundsVGAToXGA(TestPointCombo);
      mapper.mapButtonBoundsVGAToXGA(TPSelectLabel);
   }//mapToXGA()


   //---------------------------------------------------------------------------
   //
   /** setSigTestEnabled
   * @param  isEnabled boolean
    */
   //---------------------------------------------------------------------------
   public void setSigTestEnabled(boolean isEnabled)
   {
      if(isEnabled)
      {
         // Acts only when the second tab exists; the replacement goes back in at index 1 so the
         // source tab stays first.
         if(getJTabbedPane1().getTabCount()>1)
         {
            getJTabbedPane1().removeTabAt(SWITCHABLE_TAB_INDEX);
            // Uses the shared SigTest panel instance, so enabling again reinserts that same panel.
            getJTabbedPane1().insertTab("SigTest Version", null, SigTestConfigPanel.getSigTestConfigPanel(), null, SWITCHABLE_TAB_INDEX);
         }
      }//if(isEnabled)
      else
      {
         if(getJTabbedPane1().getTabCount()>1)
         {
            getJTabbedPane1().removeTabAt(SWITCHABLE_TAB_INDEX);
            // Disabling puts back the cached general panel, so its settings survive the switch.
            getJTabbedPane1().insertTab("Meas Config", null, getGeneralConfigPanel(), null, SWITCHABLE_TAB_INDEX);
         }
      }//else
   }//setSigTestEnabled()  

}  //end of ConfigBasePanel
