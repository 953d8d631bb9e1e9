package text;

/** StringOps under the name the image editor gives it. */
public final class StringUtils {
    public static boolean startsWith(String text, String prefix) {
        return StringOps.startsWith(text, prefix);
    }
}
