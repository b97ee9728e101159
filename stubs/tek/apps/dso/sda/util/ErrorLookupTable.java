package tek.apps.dso.sda.util;

import java.util.Hashtable;

/**
 * Stand-in for the host's ErrorLookupTable: the messages of the error and
 * warning codes the module uses.
 */
public class ErrorLookupTable {

    private static final Hashtable TABLE = new Hashtable();

    static {
        TABLE.put("E109", "Unable to recall the setup file.");
        TABLE.put("E702", "File not found.");
        TABLE.put("E703", "Error in limits file.");
        TABLE.put("E805", "Setup file recalled with errors.");
        TABLE.put("E806", "Unable to read the waveform file.");
        TABLE.put("W101", "SigTest needs a sample interval of 50 ps.");
    }

    /** Returns the message for the code, or the code itself if unknown. */
    public static String getErrorString(String code) {
        String message = (String) TABLE.get(code);
        return null == message ? code : message;
    }
}
