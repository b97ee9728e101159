package tek.apps.dso.sda.control;

import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.util.Sequencer;

/**
 * Stand-in for the RT-Eye host's SdaSequencer: runs the state registered
 * under "Sequencing" on its own thread, once ("Single", "Single No Acq")
 * or until stopped ("FreeRun"), then goes back to "Ready".
 */
public class SdaSequencer extends Sequencer {

    private String sequencingMode = "Single";

    public String getSequencingMode() {
        return sequencingMode;
    }

    public void setSequencingMode(String mode) {
        sequencingMode = mode;
    }

    public SdaSequencingState getSdaSequencingState() {
        return (SdaSequencingState) getStates().get("Sequencing");
    }

    /** Clears the results of all measurements. */
    public void resetMeasurement() {
        CompositeAlgorithm.getInstance().reset();
    }

    /** Starts a sequence when the sequencer is "Ready". */
    public synchronized void startSequencing() {
        if (!"Ready".equals(getActiveStateName())) {
            return;
        }
        stopRequested = false;
        setActiveStateName("Sequencing");
        new Thread(new Runnable() {
            public void run() {
                ModuleInterface module = ModuleModel.getInstance().getActiveModule();
                try {
                    if (null != module) {
                        module.disableComponentsForSequencing();
                    }
                    do {
                        getSdaSequencingState().execute();
                    } while ("FreeRun".equals(sequencingMode) && !stopRequested);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != module) {
                        module.enableComponentsAfterSequencing();
                    }
                    setActiveStateName("Ready");
                }
            }
        }, "SdaSequencer").start();
    }
}
