package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's AnalysisMeasParamsInterface: a marker the module implements.
 */
public interface AnalysisMeasParamsInterface {
}
