/*
 * Builds a fixed-size Swing panel for choosing a Sig Test version and an output directory, created
 * once and handed out by getSigTestConfigPanel. At construction it scans a fixed install folder
 * and lists in the combo box only those subfolders that hold the executable. It listens to the
 * shared inputs model and to the directory chooser. Events from other threads are moved onto the
 * event dispatch thread. Model changes update the widgets, and chooser text edits are written back
 * to the model. Picking a version writes it to the model while the panel is briefly unregistered.
 * The import button opens a dialog that is created on first use and then reused.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekFileChooserNoLabel;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanelNoSpace;
import tek.util.swing.DisplaySizeMapper;

@SuppressWarnings({"serial", "unchecked"})
public class SigTestConfigPanel extends JPanel implements PropertyChangeListener
{
	
	private BorderLayout borderLayout1	= new BorderLayout();
	private TekLabelledPanelNoSpace tekLabelledPanelNoSpace1 = new 
		TekLabelledPanelNoSpace();

	private TekLabel versionLabel		= new TekLabel();
	private JComboBox versionComboBox	= new JComboBox();
	
    private TekBlueWindowControlPushButton importNewVersionButton = 
    	new TekBlueWindowControlPushButton();
    private GridBagLayout gridBagLayout1	= new GridBagLayout();

    private TekFileChooserNoLabel outputDirFileChooser 
    	= new TekFileChooserNoLabel();
    private TekLabel outputDirLabel			= new TekLabel();

    // Created on first use by getSigTestImportDialog and reused after that.
    private  SigTestImportDialog sigTestImportDialog = null;
    
    
    // The single instance that getSigTestConfigPanel creates and returns.
    private static SigTestConfigPanel sigTestConfigPanel = null;    
    
    // Holds every folder name found under the version folder, including names that were left out
    // of the combo because they lack the executable.
    private String[] availableSigTestVersions =  new String[0];

    // Filled on the first getInputsModel call, so every listener add and remove acts on the same
    // model object.
    private AbstractInputsModel inputsModel = null;
    
    // Private so that instances come only from getSigTestConfigPanel; an exception in jbInit is
    // printed and leaves the panel partly built.
    private SigTestConfigPanel()
    {
          try
          {
		jbInit();
          }
          catch (Exception e)
          {
		e.printStackTrace();
          }
    }

    private AbstractInputsModel getInputsModel()
    {
	 if(null == inputsModel)
	 {
	       inputsModel = InputsModel.getInstance();
	 }
	 return inputsModel;
    }

    
    // Joins the chosen directory and file with a backslash. If getDirChosen returns null,
    // StringBuffer appends the text "null", so the startsWith check catches that case and returns
    // the initial directory instead.
    public String getSigTestOutputDir()
    {
	 StringBuffer outputpath = new StringBuffer();
	 outputpath.append(outputDirFileChooser.getDirChosen());
	 outputpath.append("\\");
	 outputpath.append(outputDirFileChooser.getFileChosen());
	 if (outputpath.toString().equals("") || outputpath.toString().equals(" ") )
	 {//This scenario should never happen.
	 	JOptionPane.showMessageDialog(
	 		SDAApp.getOwnerFrame(),
                    "Sig Test output directory path cannot be empty.", 
			"Output Directory Path Error", 
                    JOptionPane.ERROR_MESSAGE); 
		return null;
	 }
	 String fileName = null;	 
	 if(outputpath.toString().startsWith("null"))
	 {
	 	fileName = outputDirFileChooser.getInitialDirPath();
	 }
	 else
	 {
		 String dirChosen = outputDirFileChooser.getDirChosen();
		 String dirPath = dirChosen;
		 // Drops one trailing separator so the join does not double it: dir C:\out\ with file run
		 // gives C:\out\run.
		 if(dirChosen.endsWith("\\"))
		 {
			 dirPath = dirChosen.substring(0, dirChosen.length()-1);
		 }
		 fileName = dirPath+"\\"+
			 outputDirFileChooser.getFileChosen();
	 }
	 return fileName;
    }
    
    // Lays out two grid columns: version label, combo and import button on the left, output label
    // and chooser on the right. It fixes every size hint at the 506x166 base.
    private void jbInit() throws Exception 
    {
	  this.setLayout(borderLayout1);
	  setSize(new Dimension(506, 166));
	  this.setPreferredSize(new Dimension(506, 166));
	  this.setMinimumSize(new Dimension(506, 166));
	  this.setMaximumSize(new Dimension(506, 166));
	  tekLabelledPanelNoSpace1.setTitle("Signal Test"); 
	  tekLabelledPanelNoSpace1.setLayout(gridBagLayout1);

	  versionLabel.setText("Version");
	  
          importNewVersionButton.setText("Import New Version");
	  importNewVersionButton.addActionListener(new java.awt.event.ActionListener() 
	  {
                public void actionPerformed(ActionEvent e) 
		{
		  importNewVersionButton_actionPerformed(e);
                }
            });
	  

          importNewVersionButton.setName("importNewVersionButton");
          importNewVersionButton.setPreferredSize(new Dimension(120, 30));

	  outputDirLabel.setText("Output Directory");

          versionComboBox.setName("versionComboBox");

	  // Registered before the versions are added, so the first addItem, which makes that entry the
	  // selection, already writes it to the model.
	  versionComboBox.addActionListener
	  	( new SigTestConfigPanel_versionComboBox_actionAdapter(this));
			  
	  versionComboBox.addItemListener(new java.awt.event.ItemListener() 
	  {
                public void itemStateChanged(ItemEvent e) 
		{
                   versionComboBox_itemStateChanged(e);
                }
          });
		  
		    
	  outputDirFileChooser.setName("outputDirFileChooser");
	  
	  outputDirFileChooser.setInitialDirPath("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
          outputDirFileChooser.textFieldSetText("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");

	  this.add(tekLabelledPanelNoSpace1,  BorderLayout.CENTER);
          tekLabelledPanelNoSpace1.add(versionLabel,        
		       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));

          tekLabelledPanelNoSpace1.add(versionComboBox,	        
	               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
	// A vertical weight of 1.0 gives this row all the spare height, and the north anchor keeps the
	// button just under the combo.
	tekLabelledPanelNoSpace1.add(importNewVersionButton,	   
                new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
                  ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(20, 4, 4, 4), 0, 0)); 
        tekLabelledPanelNoSpace1.add(outputDirFileChooser,	        
	      new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                          ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));

	tekLabelledPanelNoSpace1.add(outputDirLabel,	        
	      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                          ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));

// start of updation of Combo box of Sig Test Versions.
		String [] sigTestVersionsDir = new String[0];		  
		// Each subfolder here names one version; it is offered in the combo only when it contains
		// SigTest.exe.
		File availableSigTestPath = new File("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress\\SigTest");		
		outputDirFileChooser.setInitialDirPath("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
		if(availableSigTestPath.exists())
		{
			//Identifies and retrieves all the version available in the package.
			sigTestVersionsDir = availableSigTestPath.list();
			availableSigTestVersions =  sigTestVersionsDir;
			for(int counter = 0; counter < sigTestVersionsDir.length; counter++)
			{
				File exefile=new File(availableSigTestPath.getPath()+"\\"+sigTestVersionsDir[counter]+"\\SigTest.exe");
				if(exefile.exists())
						versionComboBox.addItem(sigTestVersionsDir[counter]);  
			} 
		}		
		
		// Both sources report to propertyChange; processPropertyEvent tells them apart by property
		// name.
		getInputsModel().addPropertyChangeListener(this);
		outputDirFileChooser.addPropertyChangeListener(this);
		repaint();
		// On an XGA display the base sizes set above are rescaled.
		if(ScopeInfo.getScopeInfo().isXVGADisplay())
		{
			mapToXGA();
		}
    }

    // Shows the shared panel alone in a frame under the Phoenix look and feel.
    public static void main(String[] args)
    {
          try
          {
                UIManager.getLookAndFeel();
                UIManager.setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());
		
		SigTestConfigPanel sigTestConfigPanel = getSigTestConfigPanel();
                JFrame frame = new JFrame();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(sigTestConfigPanel);
                frame.show();
                frame.pack();
          }
          catch (Exception ex)
          {
          }
    }    
    
    private void handleException(Throwable e)
    {
          System.out.println("--------- UNCAUGHT EXCEPTION ---------");
          e.printStackTrace(System.out);
    }

    // Runs the handler directly on the event dispatch thread and otherwise queues it with
    // invokeLater. The final copy is what the anonymous Runnable captures.
    public void propertyChange(
	    java.beans.PropertyChangeEvent propertyChangeEvent)
    {
	  try {
		if( null != propertyChangeEvent)
		{
		      final PropertyChangeEvent thisEvt = propertyChangeEvent;
		      if(SwingUtilities.isEventDispatchThread() == true)
		      {
			    processPropertyEvent(thisEvt);
		      }
		      else
		      {
			    SwingUtilities.invokeLater(new Runnable()
			    {
				  public void run()
				  {
					processPropertyEvent(thisEvt);
				  }
			    });
			    Thread.yield();
		      }
		}
	  } catch (Exception e) {
		System.err.println(this.getClass().getName()
		    + ".propertyChange:");
		handleException(e);
	  }
    }

    // Handles three property names and ignores all others. Any Throwable, including a failed cast
    // of the event value or source, is logged rather than thrown.
    private synchronized void processPropertyEvent(
	    PropertyChangeEvent propertyChangeEvent)
    {
	try {
		if(null == propertyChangeEvent 
		    || null == propertyChangeEvent.getPropertyName())
		{
		    return; 
		}
		String evtName = propertyChangeEvent.getPropertyName();
		if(evtName.equals("sigTestVersionName"))
		 {
		    // Selecting a different entry fires the combo's action event, so the value passes back
		    // through versionComboBox_actionPerformed.
		    versionComboBox.setSelectedItem((String) propertyChangeEvent.getNewValue());
		    return;
		} 

		if(evtName.equals("sigTestOutputDirName"))
		{
		     // Splits the model's path into parent folder and file name for the chooser; on
		     // Windows, C:\out\run gives initial directory C:\out and file run.
		     String newFileName = (String)propertyChangeEvent.getNewValue();
		     outputDirFileChooser.textFieldSetText(newFileName);
			File opFile = new File(newFileName);
			// An empty path, or one starting with a space, counts as blank.
			if (opFile.toString().equals("") || opFile.toString().startsWith(" ") )
			{// An empty path falls back to the default directory.
				outputDirFileChooser.setInitialDirPath("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
				outputDirFileChooser.textFieldSetText("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
				outputDirFileChooser.repaint();
			}
			else
            {
    				String parentdir = opFile.getAbsoluteFile().getParent();
    	 	    	outputDirFileChooser.setInitialDirPath(parentdir);
    	 	    	outputDirFileChooser.setFileChosen(opFile.getName());
			    	outputDirFileChooser.repaint();
            }
		    return;
		}
				
		// Text typed into the chooser becomes the model's output path. Blank text is replaced by
		// the default folder after an information dialog, and that default is what gets stored.
		if(evtName.equals("textChanged"))
		{
			TekFileChooserNoLabel fileChooser = (TekFileChooserNoLabel) propertyChangeEvent.getSource();
			// A source that is not a TekFileChooserNoLabel makes the cast above throw, and the
			// catch below logs it.
			if(fileChooser.equals(outputDirFileChooser))
			    {
				 String newFileName = (String)propertyChangeEvent.getNewValue();
					 if (newFileName.toString().equals("") || newFileName.toString().startsWith(" ") )
					 {
						JOptionPane.showMessageDialog(null, 
							"Sig Test output directory path is empty. \n Application will set to default path "+
							"C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress",
							"Output Directory Path Error", 
							JOptionPane.INFORMATION_MESSAGE); 
						 String parentdir = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress";
						 outputDirFileChooser.setInitialDirPath("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
						 outputDirFileChooser.textFieldSetText("C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress");
		 				 outputDirFileChooser.repaint();
						 newFileName = parentdir;
					} 
				AbstractInputsModel inputsModel = getInputsModel();
				inputsModel.setSigTestOutputDirName
				(
					newFileName
					
				);
			    }
		}
		
	} catch (Throwable e) {
		handleException(e);
	}
    }	
	
    // Package-private so the action adapter can call it. A null selection, as in an empty combo,
    // writes nothing to the model.
    void versionComboBox_actionPerformed(ActionEvent e) {
    	//Stop listening to the model while the selected version is written to it.
    	AbstractInputsModel inputsModel = getInputsModel();
    	inputsModel.removePropertyChangeListener(this);
    	
    	String selectedVersion = (String) versionComboBox.getSelectedItem();
    	if ((selectedVersion !=null) && (!(selectedVersion.equals(""))|| !(selectedVersion.equals(null))))
    		getInputsModel().setSigTestVersion(selectedVersion);
    	
    	// Re-registers even when nothing was written, so the panel always ends up listening again.
    	inputsModel.addPropertyChangeListener(this);
    }
    
	void versionComboBox_itemStateChanged(ItemEvent e) 
	{ 	
	    }

		private void updateVersionComboBox()
		{
	    }
	    
	    // Passes the same VGA base sizes used at layout to the mapper for the panel (506x166), the
	    // combo (120x20) and the button (120x30), for every size hint.
	    private void mapToXGA() 
        {
            DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();

            displaySizeMapper.mapPanelSizeVGAToXGA(this, 506, 166);
            displaySizeMapper.mapPanelMaximumSizeVGAToXGA(this, 506, 166);
            displaySizeMapper.mapPanelMinimumSizeVGAToXGA(this, 506, 166);
            displaySizeMapper.mapPanelPreferredSizeVGAToXGA(this, 506, 166);

            displaySizeMapper.mapPanelMaximumSizeVGAToXGA(versionComboBox, 120, 20);
            displaySizeMapper.mapPanelMinimumSizeVGAToXGA(versionComboBox, 120, 20);
            displaySizeMapper.mapPanelPreferredSizeVGAToXGA(versionComboBox, 120, 20);

            displaySizeMapper.mapPanelMaximumSizeVGAToXGA(importNewVersionButton, 120, 30);
            displaySizeMapper.mapPanelMinimumSizeVGAToXGA(importNewVersionButton, 120, 30);
            displaySizeMapper.mapPanelPreferredSizeVGAToXGA(importNewVersionButton, 120, 30);

        }

     private void importNewVersionButton_actionPerformed(ActionEvent e) 
     {
		// A null relative component centres the dialog on the screen.
		getSigTestImportDialog().setLocationRelativeTo(null);
        getSigTestImportDialog().setVisible(true);			
     }
	 
	 private SigTestImportDialog getSigTestImportDialog ()
	 {
		if(null==sigTestImportDialog)
        {
			sigTestImportDialog = new SigTestImportDialog(SDAApp.getOwnerFrame(), "SigTest Import Dialog", true);
        }
		return sigTestImportDialog;		
	}


    // Creates the panel lazily on the first call; later calls return the same object, including to
    // main.
    public static SigTestConfigPanel getSigTestConfigPanel()
    {
          if(null==sigTestConfigPanel)
          {
                sigTestConfigPanel = new SigTestConfigPanel();
          }
          return sigTestConfigPanel;
    }

    // Compares each item's text with newVersion. A match is only selected, and a new name is
    // appended and then selected. With items a and b, passing b selects b without adding it. Any
    // change of selection fires the action event that writes the version to the model.
    protected void addToSigTestVersionList(String newVersion)
    {
		int comboBoxCount = versionComboBox.getItemCount();
		for(int counter = 0; counter < comboBoxCount; counter++)
		{
			if(versionComboBox.getItemAt(counter).toString().equals(newVersion))
			{
				versionComboBox.setSelectedItem(newVersion);
				return;
			}
		}
		versionComboBox.addItem(newVersion);
   		versionComboBox.setSelectedItem(newVersion);
    }

}
