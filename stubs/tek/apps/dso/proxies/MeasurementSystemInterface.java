package tek.apps.dso.proxies;

/**
 * Stand-in for the host's MeasurementSystemInterface: the scope's immediate
 * measurement.
 */
public interface MeasurementSystemInterface {

    void setImmediateSource1(String source);

    void setImmediateType(String type);

    double getImmediateValue();
}
