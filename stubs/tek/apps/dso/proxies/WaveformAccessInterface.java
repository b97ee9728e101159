package tek.apps.dso.proxies;

/**
 * Stand-in for the host's WaveformAccessInterface: the scope's waveform
 * sources.
 */
public interface WaveformAccessInterface {

    boolean isSourceOn(String source);

    void turnOnSource(String source) throws SourceInvalidException;

    boolean isSourceReference(String source);
}
