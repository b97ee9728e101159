package tek.apps.dso.proxies;

/**
 * Stand-in for the host's AcquisitionSystemInterface: the scope's
 * acquisition system.
 */
public interface AcquisitionSystemInterface {

    String getRepetState();

    void setRepetState(String state);

    int getNumAcq();

    void setStopCondition(String condition);

    void setAcquisitionState(String state);
}
