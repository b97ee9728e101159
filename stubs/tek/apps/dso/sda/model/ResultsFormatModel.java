package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.util.DigitLimitedNumberFormatter;

/**
 * Stand-in for the host's ResultsFormatModel: formats result cells. With time units
 * "Unit Interval", values in seconds are shown in unit intervals of the active module's serial
 * standard (1 / its baud rate, taken by init()); with "Seconds", as they are. Fires "timeUnitsType".
 */
public class ResultsFormatModel {

    private static ResultsFormatModel instance = null;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final DigitLimitedNumberFormatter formatter = new DigitLimitedNumberFormatter();
    private String timeUnitsType = "Unit Interval";
    private double unitInterval = Double.NaN;

    /** Returns the model. */
    public static synchronized ResultsFormatModel getInstance() {
        if (null == instance) {
            instance = new ResultsFormatModel();
        }
        return instance;
    }

    /** Takes the unit interval of the active module's serial standard (NaN without one). */
    public void init() {
        ModuleInterface module = ModuleModel.getInstance().getActiveModule();
        AnalysisMeasParamsInterface params = null == module ? null : module.getMeasParamsInterface();
        unitInterval = null == params ? Double.NaN : 1 / params.getSerialStandardBaud();
    }

    /** Returns the time units type, "Unit Interval" or "Seconds". */
    public String getTimeUnitsType() {
        return timeUnitsType;
    }

    /** Sets the time units type and fires "timeUnitsType"; null is ignored. */
    public void setTimeUnitsType(String type) {
        if (null != type) {
            String old = timeUnitsType;
            timeUnitsType = type;
            pcs.firePropertyChange("timeUnitsType", old, type);
        }
    }

    /** Tells whether times are shown in unit intervals. */
    public boolean isUnitsUI() {
        return "Unit Interval".equals(timeUnitsType);
    }

    /** Formats a value with its units; empty for NaN and infinite values. */
    public String getCellStrForDouble(double num, String units) {
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            return "";
        }
        if ("s".equalsIgnoreCase(units) && isUnitsUI()) {
            if (Double.isNaN(unitInterval)) {
                init();
            }
            num /= unitInterval;
            units = "UI";
        }
        return (num < 0 ? "" : " ") + formatter.stringForValue(num) + units;
    }

    /** Formats an integer. */
    public String getCellStrForInt(int num) {
        return " " + num;
    }

    /** Formats a pass/fail status. */
    public String getCellStrForBoolean(boolean pass) {
        return pass ? "PASS" : "FAIL";
    }

    /** Formats a result object: Boolean, Double (with units), other (as text); empty for null. */
    public String getCellStrForObject(Object obj, String units) {
        if (obj instanceof Boolean) {
            return getCellStrForBoolean(((Boolean) obj).booleanValue());
        }
        if (obj instanceof Double) {
            return getCellStrForDouble(((Double) obj).doubleValue(), units);
        }
        return null == obj ? "" : " " + obj;
    }

    /** Adds a listener for the named property. */
    public void addPropertyChangeListener(String name, PropertyChangeListener l) {
        pcs.addPropertyChangeListener(name, l);
    }

    /** Removes a listener for the named property. */
    public void removePropertyChangeListener(String name, PropertyChangeListener l) {
        pcs.removePropertyChangeListener(name, l);
    }
}
