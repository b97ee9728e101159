package tek.apps.dso.sda.interfaces;

import tek.apps.dso.sda.meas.SdaAlgorithm;

/**
 * Stand-in for the host's ResultsInterface: the statistics of one algorithm, for this
 * acquisition ("current") and for all acquisitions since the last reset ("all").
 */
public interface ResultsInterface {

    /** The statistic names, in result order; the population (a Long) is last. */
    String[] STATS = {"Mean", "StdDev", "Max", "Min", "Pk-Pk", "Population"};

    /** Returns the algorithm owning these results. */
    SdaAlgorithm getParent();

    /** Returns the units of the values. */
    String getUnits();

    /** Returns the names of the all-acquisitions results. */
    String[] getAllNames();

    /** Returns the all-acquisitions results. */
    Object[] getAllResults();

    /** Returns the all-acquisitions result of the given name, or null. */
    Object getAllResult(String name);

    /** Returns the names of the current results. */
    String[] getCurrentNames();

    /** Returns the current results. */
    Object[] getCurrentResults();

    /** Returns the current result of the given name, or null. */
    Object getCurrentResult(String name);

    /** Returns the index of the named statistic, or -1. */
    int getIndexOfStatNamed(String name);

    /** Tells whether all-acquisitions results are kept. */
    boolean isAllResultsActive();

    /** Tells whether the current results are the same statistics as the all results. */
    boolean isCurrentStats();

    /** Tells whether no sample has been measured since the last reset. */
    boolean isPopulationZero();

    /** Tells whether the results are in their reset state. */
    boolean isReset();
}
