package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's RefLevelsInterface: the reference levels
 * autoset the host's "Ref Levels" algorithm asks a module for.
 */
public interface RefLevelsInterface {

    void refLevelAutosetDiff(String source);

    void refLevelAutosetSingleEnded(String source1, String source2);
}
