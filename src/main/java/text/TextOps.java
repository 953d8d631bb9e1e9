package text;

/** Kotlin's CharSequence.contains and indexOf as the app calls them; mask marks the defaulted arguments. */
public final class TextOps {
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static int indexOf(String text, String part, int startIndex, int mask) {
        return text.indexOf(part, startIndex);
    }
}
