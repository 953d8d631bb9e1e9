/*
 * Writes text into a builder as a quoted JSON string, escaping one character at a time.
 */
package jsonprint;

/** kotlinx.serialization.json's printQuoted: the text as a JSON string literal. */
public final class JsonQuoting {
    public static void appendQuoted(String text, StringBuilder builder) {
        builder.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A quote or backslash gets a backslash put before it.
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        builder.append('"');
    }
}
