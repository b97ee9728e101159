/*
 * Swing panel with one checkbox for high-performance eye rendering and OK and Cancel buttons, kept
 * in step with the rep-rendering flag of PCIPlotModel. The checkbox is loaded from the model at
 * construction, on Cancel and on updatePreferencesPanel, and OK writes it back before hiding the
 * shared PreferencesFrame. The panel also listens for two property names on PciMeasParamsModel and
 * moves those events onto the Swing event thread before handling them.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import tek.apps.dso.sda.PCIExpress.model.PCIPlotModel;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.interfaces.PreferencesPanelInterface;
import tek.apps.dso.sda.ui.util.PreferencesFrame;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekPushButton;
import tek.util.swing.DisplaySizeMapper;

public class PciPreferencesPanel extends JPanel implements PropertyChangeListener, PreferencesPanelInterface {

  private TekPushButton okayButton = new TekPushButton();
  private TekPushButton cancelButton = new TekPushButton();
  private JPanel buttonPanel = new JPanel();
  /**
   * Holds the edited value; the model only changes when setPrefsInModel runs, so toggling this and
   * pressing Cancel leaves PCIPlotModel as it was.
   */
  private JCheckBox repRenderingCheckBox = new JCheckBox();

  /**
   * jbInit builds the component tree before initialize colours it and loads the model value; an
   * exception is printed, not rethrown, so the panel may come back partly built.
   */
  public PciPreferencesPanel() {
    try {
      jbInit();
      initialize();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Standalone preview under the Phoenix look and feel; closing the window ends the JVM.
   */
  public static void main(String[] args){
    try {
      UIManager.getLookAndFeel();
      UIManager.setLookAndFeel(new PhoenixLookAndFeel());

      PciPreferencesPanel panel = new PciPreferencesPanel();
      JFrame frame = new JFrame();
      frame.addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent we){
          System.exit(0);
        }
      });

      frame.getContentPane().add(panel);
      frame.pack();
      frame.show();
    } catch (HeadlessException ex) {
      ex.printStackTrace();
    }
    catch (UnsupportedLookAndFeelException ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setName("IbaPreferencesPanel");
    // Vertical BoxLayout stacks the checkbox above the button row, so the bounds given to the
    // buttons below do not fix their placement.
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    okayButton.setBounds(new Rectangle(60, 226, 60, 30));
    okayButton.setName("OkayButton");
    okayButton.setText("OK");
    okayButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        okayButton_actionPerformed(evt);
      }
    });
    cancelButton.setBounds(new Rectangle(243, 226, 60, 30));
    cancelButton.setText("CancelButton");
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        cancelButton_actionPerformed(evt);
      }
    });
    repRenderingCheckBox.setText("Enable high-performance eye rendering");
    this.add(repRenderingCheckBox, null);
    // buttonPanel keeps JPanel's default FlowLayout, so adding Cancel first puts it to the left of
    // OK.
    buttonPanel.add(cancelButton, null);
    buttonPanel.add(okayButton, null);
    this.add(buttonPanel);

    // On an XGA display every size is rescaled from the VGA values in mapToXGA.
    if (ScopeInfo.getScopeInfo().isXVGADisplay())
      mapToXGA();
  }

  private void initialize(){
    // The checkbox takes the panel background and white text so it blends with the panel.
    repRenderingCheckBox.setBackground(this.getBackground());
    repRenderingCheckBox.setForeground(Color.white);

    PciMeasParamsModel.getInstance().addPropertyChangeListener("riseFallTransitionBitsOnly", this);
    PciMeasParamsModel.getInstance().addPropertyChangeListener("amplitudeTransitionBitsOnly", this);
    // Loads the current model value only after the listeners are registered.
    getPrefsFromModel();
  }

  /**
   * Falls back to the 393 by 190 VGA base size unless a preferred size has been set explicitly.
   */
  public Dimension getPreferredSize(){
    return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(393, 190);
  }

  /**
   * Discards unsaved edits by reloading the checkbox from the model, then hides the shared frame.
   */
  private void cancelButton_actionPerformed(ActionEvent evt) {
    getPrefsFromModel();

    PreferencesFrame.getInstance().setFrameVisible(false);
  }

  /**
   * Commits the checkbox without closing the frame.
   */
  private void applyButton_actionPerformed(ActionEvent evt) {
    setPrefsInModel();
  }

  private void okayButton_actionPerformed(ActionEvent evt) {
    setPrefsInModel();

    PreferencesFrame.getInstance().setFrameVisible(false);
  }

  private void setPrefsInModel(){
    PCIPlotModel.getInstance().setRepRendering(repRenderingCheckBox.isSelected());
  }
  private void getPrefsFromModel(){
    repRenderingCheckBox.setSelected(PCIPlotModel.getInstance().isRepRendering());
  }

  /**
   * Events may arrive on any thread, so off the event thread the handling is queued with
   * invokeLater to keep Swing access on that thread; a null event is ignored and any exception is
   * printed.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    try {
      if (null != evt) {
        final PropertyChangeEvent thisEvt = evt;
        if (SwingUtilities.isEventDispatchThread()) {
          processPropertyEvent(thisEvt);
        } else {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              processPropertyEvent(thisEvt);
            }
          });
          // Only a scheduling hint; it does not wait for the queued runnable to run.
          Thread.yield();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void processPropertyEvent(PropertyChangeEvent evt) {
    if ("riseFallTransitionBitsOnly".equals(evt.getPropertyName()))
    {
    }
  }

  /**
   * Passes the VGA base sizes to the mapper for the panel (393 by 190), checkbox (313 by 25),
   * button row (161 by 40) and both buttons (60 by 30).
   */
  private void mapToXGA(){
    DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();

    mapper.mapPanelSizeVGAToXGA(this, 393, 190);
    mapper.mapPanelMinimumSizeVGAToXGA(this, 393, 190);
    mapper.mapPanelPreferredSizeVGAToXGA(this, 393, 190);

    mapper.mapButtonPreferredSizeVGAToXGA(repRenderingCheckBox, 313, 25);
    mapper.mapButtonMinimumSizeVGAToXGA(repRenderingCheckBox, 313, 25);
    mapper.mapButtonSizeVGAToXGA(repRenderingCheckBox, 313, 25);

    mapper.mapPanelPreferredSizeVGAToXGA(buttonPanel, 161, 40);
    mapper.mapPanelMinimumSizeVGAToXGA(buttonPanel, 161, 40);
    mapper.mapPanelSizeVGAToXGA(buttonPanel, 161, 40);

    mapper.mapButtonPreferredSizeVGAToXGA(cancelButton, 60, 30);
    mapper.mapButtonSizeVGAToXGA(cancelButton, 60, 30);
    mapper.mapButtonPreferredSizeVGAToXGA(okayButton, 60, 30);
    mapper.mapButtonSizeVGAToXGA(okayButton, 60, 30);
  }

  /**
   * Re-reads the model so changes made elsewhere show when the panel is refreshed.
   */
  public void updatePreferencesPanel() {
    getPrefsFromModel();
  }
}
