package tek.apps.dso.proxies;

/**
 * Stand-in for the host's VerticalSystemInterface: the scope's vertical
 * system.
 */
public interface VerticalSystemInterface {

    void setScaleForChannel(String channel, double scale);

    double getScaleForChannel(String channel);
}
