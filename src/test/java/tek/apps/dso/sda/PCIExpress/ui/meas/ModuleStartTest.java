/*
 * Checks the state the module is left in once it is activated: the active module as both host
 * registries report it, the menus it adds to the master menu bar, and the standards and test
 * points filled into the select panel. Activation runs once for the whole class.
 */
package tek.apps.dso.sda.PCIExpress.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JMenuBar;

import org.junit.BeforeClass;
import org.junit.Test;

import tek.apps.dso.sda.PCIExpress.ModuleFixture;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.PCIExpress.model.PciMeasParamsModel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;

/**
 * The start: the module is made active as the host does it.
 */
public class ModuleStartTest {

    @BeforeClass
    public static void activate() throws Exception {
        ModuleFixture.activate();
    }

    @Test
    public void startFillsMenusStandardsAndTestPoints() throws Exception {
        assertSame(PCIExpressModule.getInstance(), ModuleModel.getInstance().getActiveModule());
        assertEquals("PCIExpress", SDAApp.getApplication().getActiveModule().getModuleName());
        JMenuBar bar = SDAMasterPanel.getSDAMasterPanel().getMenuBar();
        // Each menu text gets a trailing ';' (e.g. menus A and B give "A;B;"), so the contains
        // check below needs the three menus adjacent and in that order.
        StringBuffer menus = new StringBuffer();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus.append(bar.getMenu(i).getText()).append(';');
        }
        assertTrue(menus.toString(), menus.toString().contains("Measurements;Results;Help;"));

        SelectAreaPanel panel = SelectAreaPanel.getSelectAreaPanel();
        JComboBox spec = (JComboBox) ModuleFixture.find(panel, "specificationComboBox");
        StringBuffer specs = new StringBuffer();
        for (int i = 0; i < spec.getItemCount(); i++) {
            specs.append(spec.getItemAt(i)).append(';');
        }
        // Exactly four standards, with Use SigTest last and the other three present in any order.
        assertEquals(4, spec.getItemCount());
        assertTrue(specs.toString(), specs.toString().contains("Rev 1.0a - 2.5Gb/s;")
            && specs.toString().contains("Rev 1.1 - 2.5Gb/s;")
            && specs.toString().contains("Gen2 - 5Gb/s;"));
        assertEquals("Use SigTest", spec.getItemAt(3));
        // The combo's selection must be the standard the model holds.
        assertEquals(PciMeasParamsModel.getInstance().getPciSpecification(), spec.getSelectedItem());
        JComboBox testPoints = (JComboBox) ModuleFixture.find(panel, "TestPointComboBox");
        assertTrue(testPoints.getItemCount() > 1);
        // Reference Clock is the final test point, after at least one other.
        assertEquals("Reference Clock", testPoints.getItemAt(testPoints.getItemCount() - 1));
    }
}
