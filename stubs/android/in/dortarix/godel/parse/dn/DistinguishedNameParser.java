package in.dortarix.godel.parse.dn;

import in.dortarix.godel.parse.ParseException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment browser's distinguished-name parser, which is not served here. It
 * reads a name in the RFC 2253 form X500Principal.getName() gives ("CN=a\,b,O=c+OU=d") into its
 * type=value parts, in order, undoing quotes and backslash escapes; a "#" value stays as written.
 */
public class DistinguishedNameParser {
    private final String name;
    private int pos;

    public DistinguishedNameParser(String name) {
        this.name = name;
    }

    public List<RdnEntry> parse() throws ParseException {
        List<RdnEntry> entries = new ArrayList<RdnEntry>();
        pos = 0;
        skipSpaces();
        while (pos < name.length()) {
            int equals = name.indexOf('=', pos);
            if (equals < 0) {
                throw new ParseException("No '=' after position " + pos + " in " + name);
            }
            String type = name.substring(pos, equals).trim();
            if (type.isEmpty()) {
                throw new ParseException("Empty attribute type at position " + pos + " in " + name);
            }
            pos = equals + 1;
            entries.add(new RdnEntry(type, readValue()));
            skipSpaces();
            if (pos < name.length()) {
                char separator = name.charAt(pos);
                if (separator != ',' && separator != '+' && separator != ';') {
                    throw new ParseException("Unexpected '" + separator + "' at position " + pos + " in " + name);
                }
                pos++;
                skipSpaces();
            }
        }
        return entries;
    }

    private String readValue() throws ParseException {
        skipSpaces();
        if (pos < name.length() && name.charAt(pos) == '"') {
            StringBuilder value = new StringBuilder();
            for (pos++; pos < name.length() && name.charAt(pos) != '"'; pos++) {
                if (name.charAt(pos) == '\\' && pos + 1 < name.length()) pos++;
                value.append(name.charAt(pos));
            }
            if (pos >= name.length()) {
                throw new ParseException("Unclosed quote in " + name);
            }
            pos++;
            return value.toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int end = 0;
        while (pos < name.length()) {
            char c = name.charAt(pos);
            if (c == ',' || c == '+' || c == ';') break;
            if (c == '\\') {
                if (pos + 1 >= name.length()) {
                    throw new ParseException("Trailing '\\' in " + name);
                }
                char next = name.charAt(pos + 1);
                if (pos + 2 < name.length() && Character.digit(next, 16) >= 0 && Character.digit(name.charAt(pos + 2), 16) >= 0) {
                    bytes.write(Integer.parseInt(name.substring(pos + 1, pos + 3), 16));
                    pos += 3;
                } else {
                    writeUtf8(bytes, String.valueOf(next));
                    pos += 2;
                }
                end = bytes.size();
                continue;
            }
            writeUtf8(bytes, String.valueOf(c));
            pos++;
            if (c != ' ') end = bytes.size();
        }
        byte[] all = bytes.toByteArray();
        try {
            return new String(all, 0, end, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new ParseException(e.getMessage());
        }
    }

    private static void writeUtf8(ByteArrayOutputStream out, String s) {
        try {
            out.write(s.getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void skipSpaces() {
        while (pos < name.length() && name.charAt(pos) == ' ') pos++;
    }
}
