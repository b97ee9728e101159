/*
 * Checks that the Preferences panel's check box changes the plot model's rendering flag only
 * through OK; component 0 of the panel is taken as the box and component 1 as the button row.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.PCIPlotModel;

/**
 * The module's Preferences panel, as the host's File > Preferences shows it.
 */
public class PreferencesTest {

    @Test
    public void okSetsRenderingAndCancelRestoresIt() throws Exception {
        ModuleFixture.activate();
        final JPanel panel = PCIExpressModuleLoader.getPCIExpressModuleLoader().getPreferencesPanel();
        final JCheckBox box = (JCheckBox) panel.getComponent(0);
        final JPanel buttons = (JPanel) panel.getComponent(1);
        // The starting flag is read so the test flips it whatever its value.
        final boolean before = PCIPlotModel.getInstance().isRepRendering();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                box.setSelected(!before);
                ((AbstractButton) ModuleFixture.find(buttons, "OkayButton")).doClick();
            }
        });
        assertEquals(!before, PCIPlotModel.getInstance().isRepRendering());
        // After the box is reset, the row's first button is pressed: the model must keep the OK
        // value and the box must be set back to match it.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                box.setSelected(before);
                ((AbstractButton) buttons.getComponent(0)).doClick();
            }
        });
        assertEquals(!before, PCIPlotModel.getInstance().isRepRendering());
        assertEquals(!before, box.isSelected());
    }
}
