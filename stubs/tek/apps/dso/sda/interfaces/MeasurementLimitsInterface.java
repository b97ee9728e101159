package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's MeasurementLimitsInterface: a marker the module implements.
 */
public interface MeasurementLimitsInterface {
}
