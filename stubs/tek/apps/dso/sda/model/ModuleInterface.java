package tek.apps.dso.sda.model;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Stand-in for the RT-Eye host's module interface: what the host calls on
 * the active module.
 */
public interface ModuleInterface {

    String getModuleName();

    void setModuleName(String name);

    InputsInterface getInputsInterface();

    AnalysisMeasParamsInterface getMeasParamsInterface();

    RefLevelsInterface getRefLevelsModel();

    Vector getSaveRecallList();

    void addAlgorithms(SdaMeasurement source);

    boolean isModulePermanent();

    int getAppNumber();

    String getVersion();

    void startWinHelp();

    void startPDFHelp();

    void loadDefaults();

    void sendModuleNameToRG(ByteArrayOutputStream stream);

    void fillModuleDataToByteStream(ByteArrayOutputStream stream);

    void disableComponentsForSequencing();

    void enableComponentsAfterSequencing();
}
