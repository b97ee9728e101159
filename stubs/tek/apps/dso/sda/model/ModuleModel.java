package tek.apps.dso.sda.model;

/**
 * Stand-in for the RT-Eye host's ModuleModel: which module is active.
 */
public class ModuleModel {

    private static ModuleModel moduleModel = null;

    private ModuleInterface activeModule = null;

    public static synchronized ModuleModel getInstance() {
        if (null == moduleModel) {
            moduleModel = new ModuleModel();
        }
        return moduleModel;
    }

    public ModuleInterface getActiveModule() {
        return activeModule;
    }

    public void setActiveModule(ModuleInterface module) {
        activeModule = module;
    }

    public String getActiveModuleName() {
        return null == activeModule ? "" : activeModule.getModuleName();
    }
}
