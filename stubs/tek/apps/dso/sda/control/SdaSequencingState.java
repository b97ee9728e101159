/*
 * Runs one sequence pass for the parent sequencer. execute turns on any live input sources that
 * are off, sets the WDM acquisition range to 0 to 100, and then processes a single "Acquisition"
 * item. That item executes the selected measurement algorithm, but only while the parent has no
 * stop request.
 */
package tek.apps.dso.sda.control;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.WaveformAccessInterface;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.apps.dso.sda.util.WdmInterface;
import tek.swing.support.MsgBoxWorker;
import tek.util.Sequencer;

/**
 * Stand-in for the RT-Eye host's SdaSequencingState: one acquisition a
 * sequence item; an item executes the active measurements.
 */
public class SdaSequencingState {

    private Sequencer parent;
    private boolean autosetInProgress = false;

    public SdaSequencingState(Sequencer argParent) {
        parent = argParent;
    }

    /** Runs one sequence: scope settings, then the acquisition item. */
    public void execute() throws Exception {
        initializeScopeSettings();
        initializeWdm();
        Vector items = new Vector();
        items.addElement("Acquisition");
        processSequenceItems(items.elements());
    }

    protected void initializeScopeSettings() throws Exception {
        if (ensureSourcesOn()) {
            initializeForAcquisition();
        }
    }

    /** Turns on the live sources of the active module's inputs. */
    protected boolean ensureSourcesOn() {
        InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
        if (!"Live".equals(inputs.getSourceType())) {
            return true;
        }
        WaveformAccessInterface wfm = ScopeProxyRegistry.getRegistry().getWaveformAccessProxy();
        String[] sources = inputs.isSingleEnded() ? inputs.getDPlusMinusSrcArrayForCombinedSource()
                : new String[] {inputs.getDifferentialChannelSource()};
        for (int i = 0; i < sources.length; i++) {
            try {
                if (!wfm.isSourceOn(sources[i])) {
                    wfm.turnOnSource(sources[i]);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    protected void initializeForAcquisition() {
    }

    protected void initializeWdm() {
        getWdmAccessor().setAcquisitionRange(0.0, 100.0);
    }

    protected WdmInterface getWdmAccessor() {
        return WdmAccessor.getInstance();
    }

    protected void processSequenceItems(Enumeration items) {
        while (items.hasMoreElements() && !parent.isStopRequested()) {
            processItem(items.nextElement());
        }
    }

    /** Executes the selected algorithm (the active measurements, or an autoset's Ref Levels). */
    protected void processItem(Object item) {
        SdaMeasurement.getInstance().getAlgorithm().execute();
    }

    protected boolean fileCheck(String fileName) {
        return null != fileName && new File(fileName).isFile();
    }

    /** Shows and notifies the error of the given number. */
    protected void processErrorID(int id) {
        String code = "E" + id;
        new MsgBoxWorker(ErrorLookupTable.getErrorString(code), "RT-Eye Error", 12, 5000).start();
        Notifier.getInstance().notifyError(code);
    }

    protected void stopSequencing() {
        parent.stopSequencing();
    }

    protected SdaSequencer getParent() {
        return (SdaSequencer) parent;
    }

    public boolean isAutosetInProgress() {
        return autosetInProgress;
    }

    public void setAutosetInProgress(boolean value) {
        autosetInProgress = value;
    }

    public boolean isCursorsOn() {
        return false;
    }
}
