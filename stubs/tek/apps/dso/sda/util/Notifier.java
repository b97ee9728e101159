package tek.apps.dso.sda.util;

/**
 * Stand-in for the host's Notifier: prints errors and warnings
 * ("CODE:extra text") to stderr.
 */
public class Notifier {

    private static Notifier notifier = null;

    public static synchronized Notifier getInstance() {
        if (null == notifier) {
            notifier = new Notifier();
        }
        return notifier;
    }

    public void notifyError(String message) {
        print("Error", message);
    }

    public void notifyWarning(String message) {
        print("Warning", message);
    }

    private void print(String kind, String message) {
        int colon = message.indexOf(':');
        String code = colon < 0 ? message : message.substring(0, colon);
        String extra = colon < 0 ? "" : message.substring(colon + 1);
        System.err.println(kind + " " + code + ": " + ErrorLookupTable.getErrorString(code)
                + (extra.length() > 0 ? " " + extra : ""));
    }
}
