/*
 * Passes input method text changes from the label text field to the dialog's
 * sigTestLabelTextField_inputMethodTextChanged method; caret position changes are received and
 * ignored.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class SigTestImportDialog_sigTestLabelTextField_inputMethodAdapter
		implements InputMethodListener
{
	private SigTestImportDialog adaptee;
	SigTestImportDialog_sigTestLabelTextField_inputMethodAdapter(SigTestImportDialog
			adaptee){this.adaptee = adaptee;}

	public void inputMethodTextChanged(InputMethodEvent e)
	{
		adaptee.sigTestLabelTextField_inputMethodTextChanged(e);
	}

	public void caretPositionChanged(InputMethodEvent e){};
}
