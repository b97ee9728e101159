package tek.util;

import java.util.Properties;

/**
 * Stand-in for Tektronix's SaveRecallIniFormatInterface: an object saved
 * and recalled through one shared ini Properties.
 */
public interface SaveRecallIniFormatInterface {

    /** Puts the object's default settings in props. */
    void setDefaultProperties(Properties props);

    /** Puts the object's current settings in props. */
    void setProperties(Properties props);

    /** Takes the object's settings from props. */
    void loadProperties(Properties props);
}
