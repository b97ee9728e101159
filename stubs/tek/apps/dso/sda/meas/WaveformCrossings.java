package tek.apps.dso.sda.meas;

/**
 * Stand-in for the host's WaveformCrossings: which crossings of a waveform an algorithm requires.
 */
public class WaveformCrossings {

    private boolean highNeg, highPos, midNeg, midPos, lowNeg, lowPos;

    /** Sets whether high negative crossings are required. */
    public void setHighNegCrossRequired(boolean b) {
        highNeg = b;
    }

    /** Sets whether high positive crossings are required. */
    public void setHighPosCrossRequired(boolean b) {
        highPos = b;
    }

    /** Sets whether mid negative crossings are required. */
    public void setMidNegCrossRequired(boolean b) {
        midNeg = b;
    }

    /** Sets whether mid positive crossings are required. */
    public void setMidPosCrossRequired(boolean b) {
        midPos = b;
    }

    /** Sets whether low negative crossings are required. */
    public void setLowNegCrossRequired(boolean b) {
        lowNeg = b;
    }

    /** Sets whether low positive crossings are required. */
    public void setLowPosCrossRequired(boolean b) {
        lowPos = b;
    }
}
