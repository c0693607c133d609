package in.dortarix.godel.parse;

/**
 * Stand-in for the payment browser's parse error, which is not served here.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
