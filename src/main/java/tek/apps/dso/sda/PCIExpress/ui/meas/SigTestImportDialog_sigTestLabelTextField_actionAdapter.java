/*
 * Passes action events from the label text field to the dialog's
 * sigTestLabelTextField_actionPerformed method, using the dialog given to its constructor.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SigTestImportDialog_sigTestLabelTextField_actionAdapter implements ActionListener 
{
    private SigTestImportDialog adaptee;
    
    SigTestImportDialog_sigTestLabelTextField_actionAdapter(SigTestImportDialog adaptee) 
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        adaptee.sigTestLabelTextField_actionPerformed(e);
    }
}
