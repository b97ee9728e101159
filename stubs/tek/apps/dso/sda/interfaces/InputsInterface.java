package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's inputs interface: the sources a module
 * measures.
 */
public interface InputsInterface {

    String getSourceType();

    boolean isSingleEnded();

    String getDPlusSource();

    String getDMinusSource();

    String[] getDPlusMinusSrcArrayForCombinedSource();

    String getDifferentialChannelSource();

    String getDPlusFileName();

    String getDMinusFileName();

    String getDifferentialFileName();

    String getSEDPlusDMinusChannelsSourceString();

    void setSEDPlusDMinusChannelsSourceString(String sources);
}
