package tek.apps.dso.sda.meas;

import java.io.IOException;
import java.util.Arrays;

import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;

/**
 * Stand-in for the host's SdaAlgorithm: execute() takes the acquired record (a File source's
 * samples, through the WDM stand-in) and adds the statistics of its samples to the results.
 * The measurement itself is MATLAB's work on the real host; Live and Ref sources give no record here.
 */
public abstract class SdaAlgorithm implements MeasurementAlgorithm {

    private final WaveformCrossings vdiff = new WaveformCrossings();
    private Results results;

    /** Creates an algorithm whose results have no units. */
    public SdaAlgorithm(AbstractMeasurement measurement) {
        this(measurement, "");
    }

    /** Creates an algorithm whose results have the given units and extra result names. */
    public SdaAlgorithm(AbstractMeasurement measurement, String units, String... extraNames) {
        newResults(units, extraNames);
    }

    /** Returns the name shown to the user; the name by default. */
    public String getDisplayName() {
        return getName();
    }

    /** Replaces the results by empty ones with the given units and extra result names. */
    protected void newResults(String units, String... extraNames) {
        results = new Results(units, extraNames);
    }

    /** Returns the results. */
    public ResultsInterface getResults() {
        return results;
    }

    /** Returns the crossings of the differential waveform this algorithm requires. */
    protected WaveformCrossings getVdiff() {
        return vdiff;
    }

    /** Measures the acquired record: adds its statistics to the results. */
    public void execute() {
        double[] samples = getRecord();
        results.add(samples);
        analyze(samples);
        postExecute();
    }

    /** Further analysis of the record, for subclasses. */
    protected void analyze(double[] samples) {
    }

    /** Called at the end of each execution. */
    public void postExecute() {
    }

    /** Clears the results. */
    public void reset() {
        results.clear();
    }

    /** Tells whether nothing was measured since the last reset. */
    public boolean isReset() {
        return results.isReset();
    }

    /** The File source's samples (D+ minus D- when single ended); none for other sources. */
    private static double[] getRecord() {
        ModuleInterface module = ModuleModel.getInstance().getActiveModule();
        InputsInterface in = null == module ? null : module.getInputsInterface();
        try {
            if (null != in && "File".equals(in.getSourceType())) {
                return in.isSingleEnded()
                    ? WdmAccessor.getInstance().readSamples(in.getDPlusFileName(), in.getDMinusFileName())
                    : WdmAccessor.getInstance().readSamples(in.getDifferentialFileName(), null);
            }
        } catch (IOException e) {
            System.err.println("No record: " + e);
        }
        return new double[0];
    }

    /** The statistics of this execution's samples ("current") and of all since reset. */
    private class Results implements ResultsInterface {

        private final String units;
        private final String[] names;
        private Object[] current, all;
        private long count;
        private double sum, sumSq, max, min;

        Results(String units, String[] extraNames) {
            this.units = units;
            names = Arrays.copyOf(STATS, STATS.length + extraNames.length);
            System.arraycopy(extraNames, 0, names, STATS.length, extraNames.length);
            clear();
        }

        synchronized void clear() {
            count = 0;
            sum = sumSq = 0;
            max = Double.NEGATIVE_INFINITY;
            min = Double.POSITIVE_INFINITY;
            current = all = stats(0, 0, 0, max, min);
        }

        synchronized void add(double[] s) {
            double cSum = 0, cSq = 0, cMax = Double.NEGATIVE_INFINITY, cMin = Double.POSITIVE_INFINITY;
            for (double v : s) {
                cSum += v;
                cSq += v * v;
                cMax = Math.max(cMax, v);
                cMin = Math.min(cMin, v);
            }
            current = stats(s.length, cSum, cSq, cMax, cMin);
            count += s.length;
            sum += cSum;
            sumSq += cSq;
            max = Math.max(max, cMax);
            min = Math.min(min, cMin);
            all = stats(count, sum, sumSq, max, min);
        }

        /** Mean, StdDev, Max, Min, Pk-Pk (Double, NaN without samples), Population (Long), extras NaN. */
        private Object[] stats(long n, double s, double sq, double hi, double lo) {
            Object[] r = new Object[names.length];
            Arrays.fill(r, Double.NaN);
            if (n > 0) {
                double mean = s / n;
                r[0] = mean;
                r[1] = Math.sqrt(Math.max(0, sq / n - mean * mean));
                r[2] = hi;
                r[3] = lo;
                r[4] = hi - lo;
            }
            r[5] = n;
            return r;
        }

        public SdaAlgorithm getParent() {
            return SdaAlgorithm.this;
        }

        public String getUnits() {
            return units;
        }

        public String[] getAllNames() {
            return names;
        }

        public synchronized Object[] getAllResults() {
            return all;
        }

        public Object getAllResult(String name) {
            int i = getIndexOfStatNamed(name);
            return i < 0 ? null : getAllResults()[i];
        }

        public String[] getCurrentNames() {
            return names;
        }

        public synchronized Object[] getCurrentResults() {
            return current;
        }

        public Object getCurrentResult(String name) {
            int i = getIndexOfStatNamed(name);
            return i < 0 ? null : getCurrentResults()[i];
        }

        public int getIndexOfStatNamed(String name) {
            return Arrays.asList(names).indexOf(name);
        }

        public boolean isAllResultsActive() {
            return true;
        }

        public boolean isCurrentStats() {
            return true;
        }

        public synchronized boolean isPopulationZero() {
            return 0 == count;
        }

        public boolean isReset() {
            return isPopulationZero();
        }
    }
}
