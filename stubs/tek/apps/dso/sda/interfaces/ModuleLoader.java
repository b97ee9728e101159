package tek.apps.dso.sda.interfaces;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPanel;

import tek.apps.dso.sda.model.ModuleInterface;

/**
 * Stand-in for the RT-Eye host's module loader interface: what the host
 * calls to activate a module.
 */
public interface ModuleLoader {

    Vector getMenus();

    JMenu getHelpMenu();

    void loadModule();

    void setListenerActive(boolean flag);

    ModuleInterface getModule();

    JPanel getSelectAreaPanel();

    JPanel getPreferencesPanel();

    String getModuleName();

    String getVersion();
}
