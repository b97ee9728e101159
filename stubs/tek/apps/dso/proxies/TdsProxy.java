package tek.apps.dso.proxies;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the host's TDS acquisition, horizontal, vertical, waveform
 * access and waveform preamble proxies: holds the settings written to the
 * simulated scope (at first 20 GS/s, 100000 points). The settings written
 * are printed, as the scope would show them.
 */
public class TdsProxy extends AbstractGpibProxy implements AcquisitionSystemInterface,
        HorizontalSystemInterface, VerticalSystemInterface, WaveformAccessInterface,
        WfmpreSystemInterface {

    private int recordLength = 100000;

    private double resolution = 50e-12;

    private String repetState = "0";

    private String stopCondition = "RUNSTOP";

    private String acquisitionState = "STOP";

    private int dataStart = 1;

    private final Hashtable scales = new Hashtable();

    private final Vector sourcesOn = new Vector();

    TdsProxy() {
        sourcesOn.add("CH1");
    }

    public String getRepetState() {
        return repetState;
    }

    public void setRepetState(String state) {
        repetState = state;
    }

    /** Number of acquisitions made: none on the simulated scope. */
    public int getNumAcq() {
        return 0;
    }

    public void setStopCondition(String condition) {
        stopCondition = condition;
    }

    public void setAcquisitionState(String state) {
        acquisitionState = state;
    }

    /** Duration of the acquired record in seconds. */
    public double getAcqDuration() {
        return recordLength * resolution;
    }

    public int getAcqLength() {
        return recordLength;
    }

    public void setRecordLengthAndResolution(int length, double secondsPerPoint) {
        recordLength = length;
        resolution = secondsPerPoint;
        System.out.println("Scope: record length " + length + ", resolution " + secondsPerPoint + " s");
    }

    public void setScaleForChannel(String channel, double scale) {
        scales.put(channel.toUpperCase(), Double.valueOf(scale));
        System.out.println("Scope: " + channel.toUpperCase() + " scale " + scale + " V/div");
    }

    /** Returns the volts/div set for the channel (default 0.1). */
    public double getScaleForChannel(String channel) {
        Double scale = (Double) scales.get(channel.toUpperCase());
        return null == scale ? 0.1 : scale.doubleValue();
    }

    public boolean isSourceOn(String source) {
        return sourcesOn.contains(source.toUpperCase());
    }

    /** Turns the source on; only CH1..4, MATH1..4 and REF1..4 exist. */
    public void turnOnSource(String source) throws SourceInvalidException {
        String name = source.toUpperCase();
        if (!name.matches("(CH|MATH|REF)[1-4]")) {
            throw new SourceInvalidException(source);
        }
        if (!sourcesOn.contains(name)) {
            sourcesOn.add(name);
        }
    }

    public boolean isSourceReference(String source) {
        return source.toUpperCase().matches("REF[1-4]");
    }

    public int getRecordLength(String source) {
        return recordLength;
    }

    /** Trigger point of the record (horizontal position 50%). */
    public int getPt_off(String source) {
        return recordLength / 2;
    }

    public void setDataStart(int start) {
        dataStart = start;
    }
}
