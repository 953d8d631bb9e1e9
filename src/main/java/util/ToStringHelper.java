package util;

/** String concatenation as the toString() methods use it: the text followed by the next piece. */
public final class ToStringHelper {
    public static String addLine(String text, String line) {
        return text + line;
    }
}
