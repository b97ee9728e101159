/*
 * Forwards action events from the duty cycle toggle to RefClkSelectPanel's package-private
 * dutyCycleButton_actionPerformed handler.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefClkSelectPanel_dutyCycleButton_actionAdapter implements ActionListener {
  private RefClkSelectPanel adaptee;

  RefClkSelectPanel_dutyCycleButton_actionAdapter(RefClkSelectPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.dutyCycleButton_actionPerformed(e);
  }
}
