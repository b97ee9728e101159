package tek.apps.dso.proxies;

/**
 * Stand-in for the host's SourceInvalidException: the scope has no such
 * source.
 */
public class SourceInvalidException extends Exception {

    public SourceInvalidException(String source) {
        super("Invalid source: " + source);
    }
}
