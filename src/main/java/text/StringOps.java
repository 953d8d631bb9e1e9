package text;

/** Kotlin's String.startsWith(prefix) as the app calls it. */
public final class StringOps {
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
