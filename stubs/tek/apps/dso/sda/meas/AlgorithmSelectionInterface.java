package tek.apps.dso.sda.meas;

import tek.dso.meas.MeasurementAlgorithm;

/**
 * Stand-in for the host's AlgorithmSelectionInterface: where modules add their algorithms.
 */
public interface AlgorithmSelectionInterface {

    /** Makes the algorithm available. */
    void addAlgorithm(MeasurementAlgorithm algo);

    /** Removes the algorithm. */
    void removeAlgorithm(MeasurementAlgorithm algo);
}
