/*
 * Forwards action events from the version combo box to the package-private
 * versionComboBox_actionPerformed of the panel given at construction.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SigTestConfigPanel_versionComboBox_actionAdapter implements java.awt.event.ActionListener
{
		  private SigTestConfigPanel adaptee;

  	  SigTestConfigPanel_versionComboBox_actionAdapter(SigTestConfigPanel adaptee)
	  {
			this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e)
	{
	      		adaptee.versionComboBox_actionPerformed(e);
    }
}
