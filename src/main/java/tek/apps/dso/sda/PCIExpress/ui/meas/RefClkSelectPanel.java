/*
 * Fixed-position grid of fourteen measurement toggle buttons under three column headings, drawn
 * with no layout manager. Each child gets hand-set VGA bounds in jbInit, and on an XGA display
 * mapToXGA rescales those bounds afterwards. Only the duty cycle button has a listener, reached
 * through a separate adapter class. The panel keeps no selection state of its own.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;

/**
 * <p>Panel of toggle buttons for selecting a REF_CLK measure, grouped into
 * voltage, timing and jitter columns.</p>
 */

public class RefClkSelectPanel extends JPanel {
  private TekToggleButton highVoltageButton = new TekToggleButton();
  private TekToggleButton crossingPointButton = new TekToggleButton();
  private TekToggleButton risingEdgeButton = new TekToggleButton();
  private TekToggleButton timeBeforeRbButton = new TekToggleButton();
  private TekToggleButton cycleCycleButton = new TekToggleButton();
  /**
   * Headings sit in a strip at y 4 above the button rows.
   */
  private TekLabel voltageLabel = new TekLabel();
  private TekLabel timingLabel = new TekLabel();
  private TekLabel jitterLabel = new TekLabel();
  private TekToggleButton lowVoltageButton = new TekToggleButton();
  private TekToggleButton ringbackMarginButton = new TekToggleButton();
  private TekToggleButton fallingEdgeButton = new TekToggleButton();
  private TekToggleButton periodButton = new TekToggleButton();
  private TekToggleButton jitterAtBerButton = new TekToggleButton();
  private TekToggleButton diffVoltageButton = new TekToggleButton();
  private TekToggleButton absMinMaxButton = new TekToggleButton();
  private TekToggleButton riseFallMatchButton = new TekToggleButton();
  private TekToggleButton dutyCycleButton = new TekToggleButton();

  public RefClkSelectPanel() {
    try{
      jbInit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception{
    // With a null layout each child shows only where its explicit bounds put it, so a component
    // added without setBounds stays invisible.
    this.setLayout(null);
    this.setSize(new Dimension(301, 151));
    // Size and preferred size are both 301 by 151, the VGA base that mapToXGA scales.
    this.setPreferredSize(new Dimension(301, 151));
    this.setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
    this.setBorder(BorderFactory.createRaisedBevelBorder());

    // Heading x positions roughly centre each title over its columns: voltage over x 9 to 115,
    // timing over 127 to 233, jitter over 245 to 292.
    voltageLabel.setText("---- Voltage ----");
    voltageLabel.setBounds(new Rectangle(22, 4, 79, 17));

    timingLabel.setText("---- Timing ----");
    timingLabel.setBounds(new Rectangle(142, 4, 76, 17));

    jitterLabel.setText("-- Jitter --");
    jitterLabel.setBounds(new Rectangle(244 , 4, 48, 17));

    // Buttons are 47 by 30 on a 59 pixel column pitch (x 9, 68, 127, 186, 245) and a 42 pixel row
    // pitch (y 27, 69, 111); the bottom row stops after the fourth column, and the widest point
    // 245 + 47 = 292 leaves a 9 pixel right margin in the 301 wide panel.
    dutyCycleButton.setBounds(new Rectangle(186, 111, 47, 30));
    // The adapter forwards this button's actions to dutyCycleButton_actionPerformed.
    dutyCycleButton.addActionListener(new RefClkSelectPanel_dutyCycleButton_actionAdapter(this));

    riseFallMatchButton.setBounds(new Rectangle(127, 111, 47, 30));

    absMinMaxButton.setBounds(new Rectangle(68, 111, 47, 30));

    diffVoltageButton.setBounds(new Rectangle(9, 111, 47, 30));

    jitterAtBerButton.setBounds(new Rectangle(245, 69, 47, 30));

    periodButton.setBounds(new Rectangle(186, 69, 47, 30));

    fallingEdgeButton.setBounds(new Rectangle(127, 69, 47, 30));

    ringbackMarginButton.setBounds(new Rectangle(68, 69, 47, 30));

    lowVoltageButton.setBounds(new Rectangle(9, 69, 47, 30));

    cycleCycleButton.setBounds(new Rectangle(245, 27, 47, 30));


    timeBeforeRbButton.setBounds(new Rectangle(186, 27, 47, 30));

    risingEdgeButton.setBounds(new Rectangle(127, 27, 47, 30));

    crossingPointButton.setBounds(new Rectangle(68, 27, 47, 30));

    highVoltageButton.setBounds(new Rectangle(9, 27, 47, 30));

    this.add(highVoltageButton, null);

    this.add(crossingPointButton, null);

    this.add(risingEdgeButton, null);

    this.add(timeBeforeRbButton, null);

    this.add(cycleCycleButton, null);

    this.add(voltageLabel, null);

    this.add(timingLabel, null);

    this.add(jitterLabel, null);

    this.add(lowVoltageButton, null);

    this.add(ringbackMarginButton, null);

    this.add(fallingEdgeButton, null);

    this.add(periodButton, null);

    this.add(jitterAtBerButton, null);

    this.add(diffVoltageButton, null);

    this.add(absMinMaxButton, null);

    this.add(riseFallMatchButton, null);

    this.add(dutyCycleButton, null);

    // Most captions are passed as two parts; Period uses the single-argument form.
    dutyCycleButton.setText("Duty", "Cycle");
    riseFallMatchButton.setText("Rise/Fall", "Match");
    absMinMaxButton.setText("Absolute", "Min/Max");
    diffVoltageButton.setText("Diff", "Voltage");
    jitterAtBerButton.setText("Jitter", "@ BER");
    periodButton.setText("Period");
    fallingEdgeButton.setText("Falling", "Edge");
    ringbackMarginButton.setText("Ringback", "Margin");
    lowVoltageButton.setText("Low", "Voltage");
    cycleCycleButton.setText("Cycle-", "Cycle");
    timeBeforeRbButton.setText("Time", "To RB");
    risingEdgeButton.setText("Rising", "Edge");
    crossingPointButton.setText("Crossing", "Point");
    highVoltageButton.setText("High", "Voltage");

    // Must come after every setBounds call, because the mapper rescales bounds already assigned.
    if(ScopeInfo.getScopeInfo().isXVGADisplay())
      mapToXGA();

  }

  /**
   * Preview harness; look-and-feel and headless errors are swallowed without output.
   */
  public static void main(final String[] args){
    try{
      UIManager.setLookAndFeel(new PhoenixLookAndFeel());

      final JFrame frame = new JFrame();
      RefClkSelectPanel panel = new RefClkSelectPanel();
      frame.getContentPane().add(panel);
      frame.show();
      frame.pack();
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }catch (UnsupportedLookAndFeelException ex){
    }catch (HeadlessException ex){
    }
  }

  private void mapToXGA(){
    DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
    // Each bounds call scales the component's current VGA bounds; the panel's preferred size is
    // mapped from the explicit 301 by 151 base.
    mapper.mapPanelBoundsVGAToXGA(this);
    mapper.mapPanelPreferredSizeVGAToXGA(this, 301, 151);
    mapper.mapPanelBoundsVGAToXGA(this.absMinMaxButton);
    mapper.mapPanelBoundsVGAToXGA(this.crossingPointButton);
    mapper.mapPanelBoundsVGAToXGA(this.cycleCycleButton);
    mapper.mapPanelBoundsVGAToXGA(this.diffVoltageButton);
    mapper.mapPanelBoundsVGAToXGA(this.dutyCycleButton);
    mapper.mapPanelBoundsVGAToXGA(this.fallingEdgeButton);
    mapper.mapPanelBoundsVGAToXGA(this.highVoltageButton);
    mapper.mapPanelBoundsVGAToXGA(this.jitterAtBerButton);
    mapper.mapPanelBoundsVGAToXGA(this.lowVoltageButton);
    mapper.mapPanelBoundsVGAToXGA(this.periodButton);
    mapper.mapPanelBoundsVGAToXGA(this.ringbackMarginButton);
    mapper.mapPanelBoundsVGAToXGA(this.riseFallMatchButton);
    mapper.mapPanelBoundsVGAToXGA(this.risingEdgeButton);
    mapper.mapPanelBoundsVGAToXGA(this.timeBeforeRbButton);
    mapper.mapPanelBoundsVGAToXGA(this.jitterLabel);
    mapper.mapPanelBoundsVGAToXGA(this.timingLabel);
    mapper.mapPanelBoundsVGAToXGA(this.voltageLabel);

    // Only on XGA does this caption switch to the longer Before RB form; VGA keeps To RB.
    timeBeforeRbButton.setText("Time", "Before RB");

  }

  /**
   * Package-private so the adapter in this package can call it when the duty cycle button fires.
   */
  void dutyCycleButton_actionPerformed(ActionEvent e) {

  }
}
