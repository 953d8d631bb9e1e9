package text;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains, indexOf, split and isBlank as the app calls them; mask marks the defaulted arguments. */
public final class TextOps {
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static int indexOf(String text, String part, int startIndex, int mask) {
        return text.indexOf(part, startIndex);
    }

    public static int indexOf(CharSequence text, String part, int startIndex, int mask) {
        return StringsKt.indexOf(text, part, startIndex, false);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
