package tek.dso.meas;

/**
 * Stand-in for the host's AbstractMeasurement: the measurement an algorithm belongs to.
 */
public abstract class AbstractMeasurement {
}
