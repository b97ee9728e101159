package tek.apps.dso.proxies;

/**
 * Stand-in for the host's HorizontalSystemInterface: the scope's horizontal
 * system.
 */
public interface HorizontalSystemInterface {

    double getAcqDuration();

    int getAcqLength();
}
