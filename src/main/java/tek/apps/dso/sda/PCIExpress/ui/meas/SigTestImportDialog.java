/*
 * Dialog that lets the user pick a SigTest executable and name it, then copies that executable's
 * folder into a folder for the name under the active module's SigTest directory. The file chooser
 * and the shared inputs model are kept in step through property change events. A chooser
 * "textChanged" event is checked and then written to the model. Model events for the install file
 * name and the user label are written back into the chooser and the label field. Every event is
 * handled on the event dispatch thread. Import checks the path and the label, copies the files
 * with xcopy, stores the label in the model and adds it to the SigTest config panel's version list
 * before closing.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.OutputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import tek.apps.dso.sda.PCIExpress.model.InputsModel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekFileChooserNoLabel;
import tek.swing.support.TekJDialog;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;
import tek.swing.support.TekTextField;
import tek.util.swing.DisplaySizeMapper;
import tek.util.swing.KeyboardPopup;

/*
 * This class displays Import Dialog to get sigTestInstallFileName.
 * 
 */

public class SigTestImportDialog extends TekJDialog  implements PropertyChangeListener
{
	private JPanel mainPanel = new JPanel();
	private TekLabel installPathLabel = new TekLabel();
	private TekLabel sigTestLabelLabel = new TekLabel();
	private TekTextField sigTestLabelTextField = new TekTextField();
	private TekBlueWindowControlPushButton importButton = new TekBlueWindowControlPushButton();
	private TekPushButton cancelButton = new TekPushButton();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	private JPanel buttonPanel = new JPanel();
	private TekPushButton editButton = null;
	private JPanel labelPanel = null;

	/**
	 * Filled on first use by getInputsModel with the InputsModel singleton, so every read and
	 * write in the dialog goes to one shared model.
	 */
	private AbstractInputsModel inputsModel = null;
	/**
	 * Layout of labelPanel only; gridBagLayout1 lays out mainPanel.
	 */
	private GridBagLayout gridBagLayout2 = new GridBagLayout();
	/**
	 * Created on first use by getKeyboardPopup1; this dialog listens to it for "keyboardValue"
	 * events.
	 */
	private KeyboardPopup ivjKeyboardPopup1 = null;

	// constants 
	private static final String LABEL_ERROR_TITLE = "SigTest Label Error";
	/**
	 * Lists the same rules that importButton_actionPerformed checks: 1 to 25 characters after
	 * trimming, and no backslash, slash or double quote.
	 */
	private static final String LABEL_ERROR_MSG = "Please enter a SigTest label of 1 to 25 characters, without \\ / or \", before choosing Import.";
	private TekLabel sigTestChooseLabel = new TekLabel();
	private TekFileChooserNoLabel sigTestFileChooserNoLabel = new TekFileChooserNoLabel();

	public SigTestImportDialog(Frame owner, String title, boolean modal)
	{
		// If jbInit throws, the trace is printed and the dialog stays only partly built instead of
		// failing to construct.
		super(owner,title,modal);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public SigTestImportDialog()
	{
		this((Frame)null, "", false);
	}

	private void jbInit() throws Exception
	{
		// 527 x 240 is the VGA base size; mapToXGA scales these same numbers when the display is
		// XGA.
		this.setSize(new Dimension(527, 240));
		this.setResizable(false);
		try{
			setLocationRelativeTo(SDAMasterPanel.getSDAMasterPanel());
		} catch(Exception e){
			e.printStackTrace();
		}
		this.setTitle("SigTest Import Dialog");
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		mainPanel.setLayout(gridBagLayout1);
		installPathLabel.setText("SigTest Executable");
		sigTestLabelLabel.setText("Imported SigTest Label");
		importButton.setText("Import");
		importButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importButton_actionPerformed(e);
			}
		});
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		sigTestLabelTextField.setName("sigTestLabelTextField");
		sigTestLabelTextField.addActionListener(new SigTestImportDialog_sigTestLabelTextField_actionAdapter(this));
		sigTestLabelTextField.addInputMethodListener(new SigTestImportDialog_sigTestLabelTextField_inputMethodAdapter(this));
		sigTestLabelTextField.setPreferredSize(new Dimension(202, 21));
		importButton.setName("importButton");
		cancelButton.setName("cancelButton");
		buttonPanel.setMinimumSize(new Dimension(109, 40));
		buttonPanel.setPreferredSize(new Dimension(109, 40));
		sigTestChooseLabel.setText("Please choose the sigtest.exe that you wish to use.");

		// file chooser type 2: files
		sigTestFileChooserNoLabel.setType(2);
		// The chooser opens at Program Files until a model event gives it the folder of a real
		// executable.
		sigTestFileChooserNoLabel.setInitialDirPath("C:\\Program Files");
		sigTestFileChooserNoLabel.textFieldSetText("C:\\Program Files");
		sigTestFileChooserNoLabel.setName("sigTestFileChooserNoLabel");

		this.getContentPane().add(mainPanel);
		mainPanel.add(installPathLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		mainPanel.add(sigTestLabelLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		mainPanel.add(getLabelPanel(), new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));

		mainPanel.add(buttonPanel, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(60, 4, 4, 4), 0, 0));
		buttonPanel.add(importButton, null);
		buttonPanel.add(cancelButton, null);      
		mainPanel.add(sigTestChooseLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 12, 0));
		mainPanel.add(sigTestFileChooserNoLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// From here on, model changes to the label or install file name reach the fields, and
		// edits in the chooser reach processPropertyEvent as "textChanged".
		getInputsModel().addPropertyChangeListener(this);
		sigTestFileChooserNoLabel.addPropertyChangeListener(this);
		repaint();

		// Sizes and the keyboard icon are set for VGA above and remapped only on XGA-class
		// displays.
		if (ScopeInfo.getScopeInfo().isXVGADisplay() == true)                    
			mapToXGA();                 
	}

	/**
	 * Shows the dialog on its own with the Phoenix look and feel, with no owner frame and not
	 * modal.
	 */
	public static void main(String[] args)
	{
		try {
			UIManager.setLookAndFeel(new PhoenixLookAndFeel());
			SigTestImportDialog sigTestImportDialog = new SigTestImportDialog();
			sigTestImportDialog.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}	

	}

	private AbstractInputsModel getInputsModel()
	{
		if (null == inputsModel)
		{
			inputsModel = InputsModel.getInstance();
		}
		return inputsModel;
	}


	/**
	 * Model and chooser events may arrive on other threads, so each one is run on the event
	 * dispatch thread, either at once or queued with invokeLater, before any Swing component is
	 * touched.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) 
	{
		try
		{
			if (null != evt)
			{
				final PropertyChangeEvent thisEvt = evt;
				if (SwingUtilities.isEventDispatchThread())
				{
					processPropertyEvent(thisEvt);
				}
				else
				{
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
						{
							processPropertyEvent(thisEvt);
						}
					});
					Thread.yield();
				}
			}
		}
		catch(Exception excp)
		{
			System.err.println(getClass().getName() + ".propertyChange:");
			handleException(excp);
		}
	}

	private synchronized void processPropertyEvent(java.beans.PropertyChangeEvent evt)
	{
		try
		{
			// Events with no property name are ignored; each name picks one branch, and
			// "keyboardValue" is tested on its own after the chain.
			if (null != evt &&  null != evt.getPropertyName())
			{
				String propertyName = evt.getPropertyName();
				if (propertyName.equals("sigTestUserLabel"))
				{
					sigTestLabelTextField.setText((String)evt.getNewValue());
				}

				else if (propertyName.equals("sigTestInstallFileName"))
				{
					String newitem = (String)evt.getNewValue();
					sigTestFileChooserNoLabel.textFieldSetText(newitem);
					File newFile = new File(newitem);
					// An empty path, one starting with a space, or a file not ending in ".exe"
					// resets the chooser to Program Files. For "C:\SigTest\sigtest.exe" the
					// chooser instead opens at "C:\SigTest" with "sigtest.exe" chosen.
					if (newFile.toString().equals("") || newFile.toString().startsWith(" ") || !newFile.getName().endsWith(".exe"))
					{
						sigTestFileChooserNoLabel.setInitialDirPath("C:\\Program Files");
						sigTestFileChooserNoLabel.textFieldSetText("C:\\Program Files");
						sigTestFileChooserNoLabel.repaint();
						return;
					}
					sigTestFileChooserNoLabel.setInitialDirPath(newFile.getAbsoluteFile().getParent());
					sigTestFileChooserNoLabel.setFileChosen(newFile.getName());
					sigTestFileChooserNoLabel.repaint();
				}

				else if (propertyName.equals("textChanged"))
				{
					String newitem = (String)evt.getNewValue(); 
					File newFile= new File(newitem);

					// The cast expects the event's source to be a TekFileChooserNoLabel; only
					// events from this dialog's own chooser are acted on.
					TekFileChooserNoLabel fileChooser = (TekFileChooserNoLabel)evt.getSource();

					AbstractInputsModel inputsModel = getInputsModel();

					if (fileChooser.equals(sigTestFileChooserNoLabel))
					{
						String newPath = (String) evt.getNewValue();
						// Same checks as the model branch above; a bad entry shows an error and
						// resets the chooser, and the model keeps its old file name.
						if (newPath.toString().equals("") || newPath.toString().startsWith(" ") || !newFile.getName().endsWith(".exe"))
						{
							JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(), "Please select a valid sigtest executable.", "Executable Path",
									JOptionPane.ERROR_MESSAGE);
							String oldPath = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress";
							sigTestFileChooserNoLabel.setInitialDirPath("C:\\Program Files");
							sigTestFileChooserNoLabel.textFieldSetText("C:\\Program Files");
							sigTestFileChooserNoLabel.repaint();
							return;
						}

						// Only a path that passes the checks reaches the shared model, which is
						// what importButton_actionPerformed later reads.
						inputsModel.setSigTestInstallFileName((String) evt.getNewValue());
					}

				}
				// value entered through the keyboard popup of the label edit button
				if (propertyName.equals("keyboardValue"))
				{
					sigTestLabelTextField.setText((String)evt.getNewValue());
				}

			}
		}
		catch(Throwable aThrowable)
		{
			handleException(aThrowable);
		}
	}

	private void handleException(Throwable exception)
	{
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Scales the dialog, the buttons and the label field from their VGA sizes to XGA, and swaps in
	 * the larger keyboard icon. Any failure is printed and the VGA layout is left in place.
	 */
	private void mapToXGA()
	{
		try
		{
			DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();
			displaySizeMapper.mapPanelSizeVGAToXGA(this, 527, 240);
			displaySizeMapper.mapButtonPreferredSizeVGAToXGA(cancelButton, 47, 30);
			displaySizeMapper.mapButtonPreferredSizeVGAToXGA(importButton, 47, 30);
			displaySizeMapper.mapPanelPreferredSizeVGAToXGA(getEditButton(), 22, 14);
			displaySizeMapper.mapPanelMinimumSizeVGAToXGA(getEditButton(), 22, 14);
			displaySizeMapper.mapButtonPreferredSizeVGAToXGA(sigTestLabelTextField, 202, 21);
			displaySizeMapper.mapButtonMinimumSizeVGAToXGA(sigTestLabelTextField, 202, 21);
			try 
			{
				getEditButton().setIcon(new ImageIcon(getClass().getResource("/keyboard_Xga.gif")));
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			} 
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void importButton_actionPerformed(ActionEvent e)
	{
		// The model's file name is checked again here, because the dialog may open with a name
		// that never passed through the chooser checks.
		if (!getInputsModel().getSigTestInstallFileName().endsWith(".exe"))
		{
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(), "Please select a valid sigtest executable.", "Executable Path",
					JOptionPane.ERROR_MESSAGE);

			return;
		}
		String sigTestPath = getInputsModel().getSigTestInstallFileName();
		File file=new File(sigTestPath);
		// The whole folder of the executable is copied, e.g. "C:\SigTest\sigtest.exe" gives
		// "C:\SigTest\*.*".
		String installPath = file.getParent();
		installPath = installPath + "\\" +"*.*";
		String sigTestLabel = sigTestLabelTextField.getText();
		sigTestLabel = sigTestLabel.trim();

		// The label is trimmed first. It is then rejected if it is empty, the text "null", longer
		// than 25 characters, contains a backslash, slash or double quote, or is made only of dots
		// such as "." or "..". A label like "v1.2" passes.
		if (!(sigTestLabel.equals("null") || sigTestLabel.equals(""))  &&  (!sigTestLabel.startsWith(" "))  &&  (25 >= sigTestLabel.length())
				&&  !sigTestLabel.matches(".*[\\\\/\"].*|\\.+")) // a folder name of its own, inside SigTest
		{  
			String modulePath = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules" + "\\";
			// The destination is the modules folder, then the active module's name, then
			// "SigTest", then the label.
			String destPath = modulePath + SDAApp.getApplication().getActiveModule().getModuleName()
			+ "\\" + "SigTest"+"\\" + sigTestLabel;

			File targetFile=new File(destPath);
			if(targetFile.exists())
			{
				// Declining to overwrite closes the whole dialog with nothing copied and the model
				// left unchanged.
				if ( JOptionPane.showConfirmDialog(SDAMasterPanel.getSDAMasterPanel(),"Name already exists. \n Do you want to overwrite the existing name ?","Confirm Overwrite", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
				{
					dispose();
					return;
				}
			}
			else
			{
				// The destination folder is created before xcopy runs, so the copy always goes
				// into an existing directory.
				targetFile.mkdirs();
			}

			// The copy finishes before the label is stored, because copyInstallFiles waits on each
			// xcopy process.
			copyInstallFiles(installPath, destPath);
			getInputsModel().setSigTestUserLabel(sigTestLabel);  
			String userLabel = getInputsModel().getSigTestUserLabel();  

			// The label is read back from the model, so the version list shows what the model
			// holds.
			SigTestConfigPanel.getSigTestConfigPanel().addToSigTestVersionList(userLabel);

			dispose();
		}
		else
		{
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(), LABEL_ERROR_MSG, LABEL_ERROR_TITLE,
					JOptionPane.ERROR_MESSAGE);

		}
	}

	void cancelButton_actionPerformed(ActionEvent e)
	{
		dispose();
	}	

	void sigTestLabelTextField_inputMethodTextChanged(InputMethodEvent e)
	{
	}

	/**
	 * Lets folders through so the user can browse, and files whose names end in "exe".
	 */
	private class SigTestFilter extends FileFilter
	{
		public boolean accept(File f)
		{
			if (f.isDirectory())
			{
				return true;
			}
			String fileName = f.getName();
			if (fileName.endsWith("exe"))
			{
				return true;
			}
			return false;
		}

		//// The description of this filter
		public String getDescription()
		{
			return "SigTest (*.exe)";
		}
	}

	/***********
	 * Method to copy selected files to the required path.
	 */
	private void copyInstallFiles(String fromPath, String toPath)
	{
		String[] cmdString = {"xcopy", fromPath, toPath, "/e"};
		try
		{
			Runtime targetRt = Runtime.getRuntime();
			// waitForCopy blocks until xcopy exits, so the Mesa copy and the steps after it never
			// overlap this copy.
			waitForCopy(targetRt.exec(cmdString));

			// copy also mesa.dll if it is not present in sigtest folder.
			File sigTestFile = new File(getInputsModel().getSigTestInstallFileName());
			String sigtestDirPath= sigTestFile.getParent();
			String mesaPath = sigtestDirPath + "\\mesa.dll";
			File mesaFile = new File(mesaPath);
			if(!mesaFile.exists())
			{
				String[] mesaCmdString = {"xcopy", "C:\\Program Files\\National Instruments\\Shared\\Mesa\\*.*", toPath, "/e"};
				waitForCopy(targetRt.exec(mesaCmdString));
			}

		}
		catch(Throwable iCantBelieveIMadeTheException)
		{
			iCantBelieveIMadeTheException.getMessage();
			iCantBelieveIMadeTheException.printStackTrace();
		} 
	} 


	/***********
	 * Waits for a copy command to end, its output read and its streams closed.
	 */
	private static void waitForCopy(Process copy) throws Exception
	{
		copy.getOutputStream().close();
		copy.getInputStream().transferTo(OutputStream.nullOutputStream());
		copy.getInputStream().close();
		copy.getErrorStream().close();
		copy.waitFor();
	}

	void sigTestLabelTextField_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Built once and reused, because both getLabelPanel and mapToXGA ask for it and must get the
	 * same button.
	 */
	private TekPushButton getEditButton()
	{
		if (editButton == null)
		{
			try
			{
				editButton = new TekPushButton();
				editButton.setName("EditButton");

				editButton.setToolTipText("Keyboard Popup");
				editButton.setText("");
				editButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent actionEvent)
					{
						editButton_actionPerformed(actionEvent);
					}
				});
				editButton.setHorizontalTextPosition(SwingConstants.CENTER);
				editButton.setIcon(new ImageIcon(getClass().getResource("/keyboard.gif")));
				editButton.setPreferredSize(new Dimension(22, 14));
				editButton.setContentAreaFilled(false);
				editButton.setMargin(new Insets(0,0,0,0));
				editButton.setMinimumSize(new Dimension(22, 14));
			}
			catch(Throwable localThrowable)
			{
				handleException(localThrowable);
			}
		}
		return editButton;
	}

	/**
	 * Puts the edit button to the left of the label field; the field's weight of 1.0 gives it all
	 * extra width.
	 */
	private JPanel getLabelPanel()
	{
		if (labelPanel == null)
		{
			labelPanel = new JPanel();
			labelPanel.setLayout(gridBagLayout2);
			labelPanel.add(getEditButton(),
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4, 1), 0, 0));
			labelPanel.add(sigTestLabelTextField,
					new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 1, 4, 4), 0, 0));
		}
		return labelPanel;
	}

	/**
	 * The popup starts with the field's current text; the edited value comes back later as a
	 * "keyboardValue" event.
	 */
	void editButton_actionPerformed(ActionEvent event)
	{
		try
		{
			getKeyboardPopup1().setText(sigTestLabelTextField.getText());
			getKeyboardPopup1().show();
		}
		catch(Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Created once as a modal popup owned by the application frame; this dialog is added as its
	 * listener only on creation, so it is never registered twice.
	 */
	private KeyboardPopup getKeyboardPopup1()
	{
		{
			try
			{
				if (ivjKeyboardPopup1 == null)
				{
					ivjKeyboardPopup1 = new KeyboardPopup(SDAApp.getOwnerFrame(), true);
					ivjKeyboardPopup1.setName("KeyboardPopup1");
					ivjKeyboardPopup1.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
					ivjKeyboardPopup1.addPropertyChangeListener(this);
				}
			}
			catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjKeyboardPopup1;
	}
}
