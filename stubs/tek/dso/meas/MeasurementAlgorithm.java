package tek.dso.meas;

/**
 * Stand-in for the host's MeasurementAlgorithm: an algorithm known by its name.
 */
public interface MeasurementAlgorithm {

    /** Returns the algorithm's name. */
    String getName();
}
