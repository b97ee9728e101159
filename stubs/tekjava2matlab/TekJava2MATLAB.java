package tekjava2matlab;

/**
 * Stand-in for TekJava2MATLAB, the host's bridge to the MATLAB engine. No
 * MATLAB is here: the engine only keeps its open flag and evaluates nothing,
 * so no workspace variable is ever defined.
 */
public class TekJava2MATLAB {

    private static TekJava2MATLAB instance = null;

    private boolean engOpen = false;

    public static synchronized TekJava2MATLAB getInstance() {
        if (null == instance) {
            instance = new TekJava2MATLAB();
        }
        return instance;
    }

    public boolean isEngOpen() {
        return engOpen;
    }

    public void engOpen() {
        engOpen = true;
    }

    /** Evaluates nothing. */
    public void engEvalString(String command) {
    }

    /** Value of a workspace variable: NaN, as none is defined. */
    public double engGetScalarDouble(String name) {
        return Double.NaN;
    }
}
