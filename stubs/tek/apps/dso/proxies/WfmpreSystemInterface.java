package tek.apps.dso.proxies;

/**
 * Stand-in for the host's WfmpreSystemInterface: the scope's waveform
 * preamble.
 */
public interface WfmpreSystemInterface {

    int getRecordLength(String source);

    int getPt_off(String source);

    void setDataStart(int start);
}
