package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.util.Programmable;

/**
 * Serves the remote result queries of the PCI Express module: while the
 * module is active it takes the place of the host's result communicator.
 * A remote client writes a measurement name to "resultMeasName", then a
 * statistic name to "resultStatName"; the result's value (all
 * acquisitions) and its PASS/FAIL against the test point's limits are
 * written back to "resultValue" and "resultStatus".
 */
public class PcixRemoteResultCommunicator implements Programmable {

    /**
     * A client writes these two names; the communicator reads them in propertyChange.
     */
    public static final String MEAS_NAME = "resultMeasName";
    public static final String STAT_NAME = "resultStatName";
    /**
     * These two names are only ever written by this class, once for each statistic query.
     */
    public static final String VALUE_NAME = "resultValue";
    public static final String STATUS_NAME = "resultStatus";

    private static PcixRemoteResultCommunicator communicator = null;
    /**
     * Holds the last measurement name a client wrote, so the name must come before the statistic.
     * Until a name is written, queries use the empty name.
     */
    private String measName = "";

    private PcixRemoteResultCommunicator() {
    }

    /**
     * Synchronized so that callers racing on the first call still share one instance.
     */
    public static synchronized PcixRemoteResultCommunicator getInstance() {
        if (null == communicator) {
            communicator = new PcixRemoteResultCommunicator();
        }
        return communicator;
    }

    public Vector submitPropertyNames() {
        Vector propertyNames = new Vector();
        propertyNames.addElement(MEAS_NAME);
        propertyNames.addElement(STAT_NAME);

        return propertyNames;
    }

    public void propertyChange(PropertyChangeEvent pce) {

        String name = pce.getPropertyName();
        // A null or empty property name is ignored and nothing is written back.
        if (name == null || name.equals("")) {
            return;
        }
        if (name.equals(MEAS_NAME)) {
            // Storing the name answers nothing: only a statistic write triggers a query.
            measName = (String) pce.getNewValue();
        } else if (name.equals(STAT_NAME)) {
            answerQuery((String) pce.getNewValue());
        }
    }

    /**
     * Writes the value and status of the named statistic of the named
     * active measurement; "NaN" and "" when it has no such result.
     */
    private void answerQuery(String statName) {
        // These defaults are written back when the measurement is unknown, is inactive or has no
        // results, or when the lookup throws.
        String value = "NaN";
        String status = "";
        try {
            SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
            SdaAlgorithm algo = (SdaAlgorithm) sdaMeasurement.getAlgorithmNamed(measName);
            if (null != algo && sdaMeasurement.getActiveAlgorithms().contains(algo)
                    && !algo.getResults().isPopulationZero()) {
                ResultsInterface results = algo.getResults();
                // A result that is not a Double throws here, so value and status keep their
                // defaults.
                double result = ((Double) results.getAllResult(statName)).doubleValue();
                value = String.valueOf(result);
                // The key is the test point joined directly to the display name, e.g. "Driver" +
                // "Unit Interval" gives "DriverUnit Interval".
                MeasurementsLimits measLimits = (MeasurementsLimits) LimitsData.getLimitsData().
                        getLimitsForMeasStat(ModuleSettingsModel.getInstance().getTestPoint()
                        + algo.getDisplayName(), statName);
                // With no limits for this statistic the value is still written, but the status
                // stays "".
                if (null != measLimits) {
                    // Each bound counts only when it is active, and a value equal to a bound
                    // passes: with a lower limit of 0.8, a result of 0.8 gives PASS.
                    boolean pass = !(measLimits.isLowerActive() && result < measLimits.getLower())
                            && !(measLimits.isUpperActive() && result > measLimits.getUpper());
                    status = pass ? "PASS" : "FAIL";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both writes happen even after an exception, so every query gets an answer; the value is
        // written before the status.
        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue(
                VALUE_NAME, value);
        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue(
                STATUS_NAME, status);
    }
}
