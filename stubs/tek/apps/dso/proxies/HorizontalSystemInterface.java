package tek.apps.dso.proxies;

/**
 * Stand-in for the host's HorizontalSystemInterface: the scope's horizontal
 * system.
 */
public interface HorizontalSystemInterface {

    double getAcqDuration();

    int getAcqLength();

    /** Sets the record length and the time between samples (host's autoset). */
    void setRecordLengthAndResolution(int length, double secondsPerPoint);
}
