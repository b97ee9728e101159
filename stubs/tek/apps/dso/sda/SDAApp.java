package tek.apps.dso.sda;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import tek.apps.dso.sda.PCIExpress.ui.meas.PCIExpressModuleLoader;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.PreferencesFrame;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.util.Programmable;

/**
 * Stand-in for the RT-Eye host application (SDAApp): its main window, its
 * File menu, and the activation of the PCI Express module the way the host
 * activates a module. No more of the host than that.
 */
public class SDAApp {

    public static boolean isChecksumOff = false;
    private static SDAApp application = null;
    private static JFrame ownerFrame = null;
    private SdaSequencer sdaSequencer = new SdaSequencer();
    private SdaSaveRecallDispatcher sdaSaveRecallDispatcher = new SdaSaveRecallDispatcher();
    private GatingModel positionGate = new GatingModel();
    private ModuleLoader activeLoader = null;

    /** The host's own result communicator; it serves no module's results. */
    private Programmable remoteResultCommunicator = new Programmable() {
        public Vector submitPropertyNames() {
            return new Vector();
        }

        public void propertyChange(java.beans.PropertyChangeEvent evt) {
        }
    };

    public static synchronized SDAApp getApplication() {
        if (null == application) {
            application = new SDAApp();
        }
        return application;
    }

    public static JFrame getOwnerFrame() {
        return ownerFrame;
    }

    public SdaSequencer getSdaSequencer() {
        return sdaSequencer;
    }

    public SdaSaveRecallDispatcher getSdaSaveRecallDispatcher() {
        return sdaSaveRecallDispatcher;
    }

    public GatingModel getPositionGate() {
        return positionGate;
    }

    public ModuleInterface getActiveModule() {
        return ModuleModel.getInstance().getActiveModule();
    }

    public Object getReportInterface() {
        return ReportGeneratorPanel.getReportGeneratorPanel();
    }

    public Programmable getRemoteResultCommunicator() {
        return remoteResultCommunicator;
    }

    /**
     * Makes the loader's module the active one as the host does: menus,
     * loadModule(), listeners, algorithms, and the Select panel shown.
     */
    public void activateModule(ModuleLoader loader) {
        activeLoader = loader;
        ModuleInterface module = loader.getModule();
        module.setModuleName(loader.getModuleName());
        ModuleModel.getInstance().setActiveModule(module);
        SDAMasterPanel master = SDAMasterPanel.getSDAMasterPanel();
        Vector menus = loader.getMenus();
        for (int i = 0; i < menus.size(); i++) {
            master.getMenuBar().add((JMenu) menus.get(i));
        }
        master.getMenuBar().add(loader.getHelpMenu());
        loader.loadModule();
        loader.setListenerActive(true);
        module.addAlgorithms(SdaMeasurement.getInstance());
        master.getApplicationSpecificJPanel().add(loader.getSelectAreaPanel());
        master.setActiveAppComponent(loader.getSelectAreaPanel());
        AboutPanel.getAboutPanel().setModuleInfo(loader.getModuleName(), loader.getVersion());
    }

    /** The host's File menu: setups, report and preferences. */
    private JMenu createFileMenu() {
        JMenu menu = new JMenu("File");
        String[] names = {"Save Setup...", "Recall Setup...", "Recall Default", "Report", "Preferences..."};
        for (int i = 0; i < names.length; i++) {
            JMenuItem item = new JMenuItem(names[i]);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fileMenuAction(e.getActionCommand());
                }
            });
            menu.add(item);
        }
        return menu;
    }

    private void fileMenuAction(String command) {
        try {
            if (command.startsWith("Save") || command.startsWith("Recall Setup")) {
                JFileChooser chooser = new JFileChooser(Constants.APP_MODULE_DIR);
                boolean save = command.startsWith("Save");
                if (JFileChooser.APPROVE_OPTION != (save ? chooser.showSaveDialog(ownerFrame)
                        : chooser.showOpenDialog(ownerFrame))) {
                    return;
                }
                File file = chooser.getSelectedFile();
                sdaSaveRecallDispatcher.setDirectory(file.getParent());
                if (save) {
                    sdaSaveRecallDispatcher.setSaveName(file.getName().replaceFirst("\\.ini$", ""));
                    sdaSaveRecallDispatcher.saveState();
                } else {
                    sdaSaveRecallDispatcher.setRecallName(file.getName());
                    if (!sdaSaveRecallDispatcher.isChecksumOK()) {
                        JOptionPane.showMessageDialog(ownerFrame, "Setup file checksum error.");
                        return;
                    }
                    sdaSaveRecallDispatcher.recallState();
                }
            } else if (command.equals("Recall Default")) {
                getActiveModule().loadDefaults();
            } else if (command.equals("Report")) {
                File file = writeReportData();
                JOptionPane.showMessageDialog(ownerFrame, "Report data written to " + file);
            } else {
                PreferencesFrame.getInstance().setPreferencesPanel(activeLoader.getPreferencesPanel());
                PreferencesFrame.getInstance().setFrameVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(ownerFrame, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            sdaSaveRecallDispatcher.setDirectory(null);
        }
    }

    /**
     * The report generator asks the active module for its report data and
     * writes it to ReportData.bin in the module's data folder.
     */
    public File writeReportData() throws Exception {
        ModuleInterface module = getActiveModule();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        module.sendModuleNameToRG(stream);
        module.fillModuleDataToByteStream(stream);
        File file = new File(Constants.APP_MODULE_DIR + Constants.SEPARATOR + module.getModuleName()
                + Constants.SEPARATOR + "data", "ReportData.bin");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            stream.writeTo(out);
        } finally {
            out.close();
        }
        return file;
    }

    /** Opens the RT-Eye window with the PCI Express module active. */
    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(new PhoenixLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                SDAApp app = getApplication();
                ownerFrame = new JFrame("RT-Eye Serial Data Analysis");
                SDAMasterPanel master = SDAMasterPanel.getSDAMasterPanel();
                master.getMenuBar().add(app.createFileMenu());
                ownerFrame.setJMenuBar(master.getMenuBar());
                ownerFrame.setContentPane(master);
                ownerFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                app.activateModule(PCIExpressModuleLoader.getPCIExpressModuleLoader());
                ownerFrame.pack();
                ownerFrame.setVisible(true);
            }
        });
    }
}
