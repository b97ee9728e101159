package tek.util;

/**
 * Stand-in for Tektronix's SaveRecallObject: marks an object that takes
 * part in setup save and recall.
 */
public interface SaveRecallObject {
}
