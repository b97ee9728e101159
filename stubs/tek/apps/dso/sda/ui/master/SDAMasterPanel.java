package tek.apps.dso.sda.ui.master;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.ScopeInfo;

/**
 * Stand-in for the RT-Eye host's main panel: the menu bar, the
 * application-specific panel the module fills, and the control panel with
 * the sequencer's Run/Stop, Clear and sequencing mode.
 */
public class SDAMasterPanel extends JPanel {

    private static SDAMasterPanel sdaMasterPanel = null;
    private JMenuBar menuBar = new JMenuBar();
    private JPanel applicationSpecificJPanel = new JPanel(null);
    private AppControlPanel appControlPanel = new AppControlPanel();

    private SDAMasterPanel() {
        super(new BorderLayout());
        applicationSpecificJPanel.setPreferredSize(ScopeInfo.getScopeInfo().isXVGADisplay()
                ? new Dimension(1024, 336) : new Dimension(640, 210));
        add(applicationSpecificJPanel, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(appControlPanel.getSequencerControlPanel(), BorderLayout.NORTH);
        south.add(StatusPanel.getInstance(), BorderLayout.SOUTH);
        add(south, BorderLayout.SOUTH);
    }

    public static synchronized SDAMasterPanel getSDAMasterPanel() {
        if (null == sdaMasterPanel) {
            sdaMasterPanel = new SDAMasterPanel();
        }
        return sdaMasterPanel;
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public JPanel getApplicationSpecificJPanel() {
        return applicationSpecificJPanel;
    }

    /** Shows the component the module put in the application panel, at its own size. */
    public void setActiveAppComponent(Component component) {
        component.setLocation(0, 0);
        applicationSpecificJPanel.revalidate();
        applicationSpecificJPanel.repaint();
    }

    public AppControlPanel getAppControlPanel() {
        return appControlPanel;
    }

    /** The host's control panel; it holds the sequencer control panel. */
    public static class AppControlPanel {

        private SequencerControlPanel sequencerControlPanel = new SequencerControlPanel();

        public SequencerControlPanel getSequencerControlPanel() {
            return sequencerControlPanel;
        }
    }

    /** Run, Stop, Clear, the sequencing mode and a progress indicator. */
    public static class SequencerControlPanel extends JPanel implements ActionListener {

        private JButton runButton = new JButton("Run");
        private JToggleButton stopButton = new JToggleButton("Stop");
        private JButton clearButton = new JButton("Clear");
        private JComboBox modeCombo = new JComboBox(new String[] {"Single", "FreeRun", "Single No Acq"});
        private JProgressBar progress = new JProgressBar();

        SequencerControlPanel() {
            super(new FlowLayout(FlowLayout.RIGHT));
            add(progress);
            add(modeCombo);
            add(clearButton);
            add(stopButton);
            add(runButton);
            runButton.addActionListener(this);
            stopButton.addActionListener(this);
            clearButton.addActionListener(this);
            modeCombo.addActionListener(this);
            SDAApp.getApplication().getSdaSequencer().addPropertyChangeListener(
                    new java.beans.PropertyChangeListener() {
                        public void propertyChange(java.beans.PropertyChangeEvent evt) {
                            boolean running = "Sequencing".equals(evt.getNewValue());
                            runButton.setEnabled(!running);
                            stopButton.setSelected(running);
                            progress.setIndeterminate(running);
                        }
                    });
        }

        public void actionPerformed(ActionEvent e) {
            SdaSequencer sequencer = SDAApp.getApplication().getSdaSequencer();
            if (e.getSource() == runButton) {
                sequencer.startSequencing();
            } else if (e.getSource() == stopButton) {
                sequencer.stopSequencing();
                stopButton.setSelected("Sequencing".equals(sequencer.getActiveStateName()));
            } else if (e.getSource() == clearButton) {
                sequencer.resetMeasurement();
            } else {
                sequencer.setSequencingMode((String) modeCombo.getSelectedItem());
            }
        }

        public void setClearButtonEnabled(boolean state) {
            clearButton.setEnabled(state);
        }

        public void setModeComboEnabled(boolean state) {
            modeCombo.setEnabled(state);
        }

        public void setStopToggleButtonEnabled(boolean state) {
            stopButton.setEnabled(state);
        }

        public void setProgressIndicatorActive(boolean state) {
            progress.setVisible(state);
        }
    }
}
