package in.dortarix.godel.parse.dn;

/**
 * Stand-in for the payment browser's distinguished-name part, which is not served here: one
 * attribute type and its value.
 */
public class RdnEntry {
    private final String type;
    private final String value;

    public RdnEntry(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
