package tek.apps.dso.sda.meas;

import java.util.Arrays;

import tek.dso.meas.AbstractMeasurement;

/**
 * Stand-in for the host's EyeHeightAlgorithm: the eye height algorithm; results in "V", with the
 * mask results. It keeps 5 worst cases, as the Worst Case Eye panel reads them: the first 4 are
 * voltages, the 4 smallest samples of the last record, with their sample positions as window
 * starts; the last is a time, which a record without time base cannot give (NaN), and so are
 * the unit intervals of all 5.
 */
public class EyeHeightAlgorithm extends SdaAlgorithm {

    private static final int WORST = 5;
    private static final int VOLTAGES = 4;

    private final String[] worstNames = new String[WORST];
    private final double[] worstValues = new double[WORST];
    private final double[] windowStarts = new double[WORST];
    private final double[] unitIntervals = new double[WORST];
    private String bitType = "All";

    /** Creates the algorithm. */
    public EyeHeightAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "V", "Mask Hits", "Mask UI Count");
        for (int i = 0; i < VOLTAGES; i++) {
            worstNames[i] = "Min " + (i + 1);
        }
        worstNames[VOLTAGES] = "Width";
        clearWorst();
    }

    /** Returns "Eye Height". */
    public String getName() {
        return "Eye Height";
    }

    /** Sets the bit type the eye is measured on ("All", "Transition", ...). */
    public void setBitType(String type) {
        bitType = type;
    }

    /** Returns the names of the worst cases. */
    public String[] getWorstMeasName() {
        return worstNames;
    }

    /** Returns the worst case values. */
    public double[] getWorstCasesValues() {
        return worstValues;
    }

    /** Returns the analysis window starts of the worst cases. */
    public double[] getWosrtAnalysisWindowStart() {
        return windowStarts;
    }

    /** Returns the clock recovery window starts of the worst cases. */
    public double[] getWosrtCrWindowStart() {
        return windowStarts;
    }

    /** Returns the unit intervals of the worst cases. */
    public double[] getUnitInterval() {
        return unitIntervals;
    }

    /** Keeps the 4 smallest samples of the record with their positions. */
    protected void analyze(double[] samples) {
        clearWorst();
        boolean[] taken = new boolean[samples.length];
        for (int k = 0; k < VOLTAGES; k++) {
            int min = -1;
            for (int i = 0; i < samples.length; i++) {
                if (!taken[i] && (min < 0 || samples[i] < samples[min])) {
                    min = i;
                }
            }
            if (min < 0) {
                break;
            }
            taken[min] = true;
            worstValues[k] = samples[min];
            windowStarts[k] = min;
        }
    }

    /** Clears the results and the worst cases. */
    public void reset() {
        super.reset();
        clearWorst();
    }

    private void clearWorst() {
        Arrays.fill(worstValues, Double.NaN);
        Arrays.fill(windowStarts, Double.NaN);
        Arrays.fill(unitIntervals, Double.NaN);
    }
}
