package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * Stand-in for the RT-Eye host's "Ref Levels" algorithm, the one a
 * module's autoset selects: it asks the active module's reference levels
 * model to set the levels from its sources.
 */
public class RefLevelsAlgorithm extends SdaAlgorithm {

    private static RefLevelsAlgorithm instance = null;

    private RefLevelsAlgorithm() {
        super(SdaMeasurement.getInstance());
    }

    public static synchronized RefLevelsAlgorithm getInstance() {
        if (null == instance) {
            instance = new RefLevelsAlgorithm();
        }
        return instance;
    }

    public String getName() {
        return "Ref Levels";
    }

    /** Sets the reference levels from the active module's sources. */
    public void execute() {
        ModuleInterface module = ModuleModel.getInstance().getActiveModule();
        InputsInterface inputs = module.getInputsInterface();
        if (inputs.isSingleEnded()) {
            module.getRefLevelsModel().refLevelAutosetSingleEnded(inputs.getDPlusSource(), inputs.getDMinusSource());
        } else {
            module.getRefLevelsModel().refLevelAutosetDiff(inputs.getDifferentialChannelSource());
        }
    }
}
