package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;

import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Stand-in for the RT-Eye host's AbstractInputsModel: the sources a module
 * measures, with their change events and their save/recall keys.
 */
public abstract class AbstractInputsModel implements InputsInterface,
        SaveRecallObject, SaveRecallIniFormatInterface {

    /** The host's folder for waveform files. */
    private static final String TEMP = Constants.APP_ROOT_DATA_DIR + Constants.SEPARATOR + "temp" + Constants.SEPARATOR;
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean singleEnded = true;
    private String sourceType = "Live";
    private String dPlusMinusChannelSource = "Ch1, Ch3";
    private String differentialChannelSource = "Ch1";
    private String dPlusFileName = TEMP;
    private String dMinusFileName = TEMP;
    private String differentialFileName = TEMP;
    private String sigTestInstallFileName = "";
    private String sigTestOutputDirName = "";
    private String sigTestUserLabel = "";
    private String sigTestVersion = "";

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    public boolean isSingleEnded() {
        return singleEnded;
    }

    public void setSingleEnded(boolean value) {
        singleEnded = value;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String value) {
        String old = sourceType;
        sourceType = value;
        pcs.firePropertyChange("sourceType", old, value);
    }

    public String getSEDPlusDMinusChannelsSourceString() {
        return dPlusMinusChannelSource;
    }

    public void setSEDPlusDMinusChannelsSourceString(String value) {
        String old = dPlusMinusChannelSource;
        dPlusMinusChannelSource = value;
        pcs.firePropertyChange("dPlusMinusChannelSource", old, value);
    }

    public String[] getDPlusMinusSrcArrayForCombinedSource() {
        return dPlusMinusChannelSource.split(",\\s*");
    }

    public String getDPlusSource() {
        return getDPlusMinusSrcArrayForCombinedSource()[0];
    }

    public String getDMinusSource() {
        return getDPlusMinusSrcArrayForCombinedSource()[1];
    }

    public String getDifferentialChannelSource() {
        return differentialChannelSource;
    }

    public void setDifferentialChannelSource(String value) {
        String old = differentialChannelSource;
        differentialChannelSource = value;
        pcs.firePropertyChange("differentialChannelSource", old, value);
    }

    public String getDPlusFileName() {
        return dPlusFileName;
    }

    public void setDPlusFileName(String value) {
        String old = dPlusFileName;
        dPlusFileName = value;
        pcs.firePropertyChange("dPlusFileName", old, value);
    }

    public String getDMinusFileName() {
        return dMinusFileName;
    }

    public void setDMinusFileName(String value) {
        String old = dMinusFileName;
        dMinusFileName = value;
        pcs.firePropertyChange("dMinusFileName", old, value);
    }

    public String getDifferentialFileName() {
        return differentialFileName;
    }

    public void setDifferentialFileName(String value) {
        String old = differentialFileName;
        differentialFileName = value;
        pcs.firePropertyChange("differentialFileName", old, value);
    }

    public String getSigTestInstallFileName() {
        return sigTestInstallFileName;
    }

    public void setSigTestInstallFileName(String value) {
        String old = sigTestInstallFileName;
        sigTestInstallFileName = value;
        pcs.firePropertyChange("sigTestInstallFileName", old, value);
    }

    public void setSigTestOutputDirName(String value) {
        String old = sigTestOutputDirName;
        sigTestOutputDirName = value;
        pcs.firePropertyChange("sigTestOutputDirName", old, value);
    }

    public String getSigTestUserLabel() {
        return sigTestUserLabel;
    }

    public void setSigTestUserLabel(String value) {
        String old = sigTestUserLabel;
        sigTestUserLabel = value;
        pcs.firePropertyChange("sigTestUserLabel", old, value);
    }

    public String getSigTestVersion() {
        return sigTestVersion;
    }

    public void setSigTestVersion(String value) {
        String old = sigTestVersion;
        sigTestVersion = value;
        pcs.firePropertyChange("sigTestVersionName", old, value);
    }

    /** Writes the inputs under the keys of defaultSettingString(). */
    public synchronized void setProperties(Properties props) {
        props.setProperty("isSingleEnded", String.valueOf(singleEnded));
        props.setProperty("sourceType", sourceType);
        props.setProperty("ChannelSource", dPlusMinusChannelSource);
        props.setProperty("dPlusFileName", dPlusFileName);
        props.setProperty("dMinusFileName", dMinusFileName);
        props.setProperty("differentialChannelSource", differentialChannelSource);
        props.setProperty("differentialFileName", differentialFileName);
    }

    /** Sets the inputs from the keys setProperties writes. */
    public synchronized void loadProperties(Properties props) {
        setSingleEnded(Boolean.valueOf(props.getProperty("isSingleEnded", "true")).booleanValue());
        setSourceType(props.getProperty("sourceType", sourceType));
        setSEDPlusDMinusChannelsSourceString(props.getProperty("ChannelSource", dPlusMinusChannelSource));
        setDPlusFileName(props.getProperty("dPlusFileName", dPlusFileName));
        setDMinusFileName(props.getProperty("dMinusFileName", dMinusFileName));
        setDifferentialChannelSource(props.getProperty("differentialChannelSource", differentialChannelSource));
        setDifferentialFileName(props.getProperty("differentialFileName", differentialFileName));
    }
}
