package od;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under another name: R = isBlank, T = split, L = contains, Q = indexOf (the
 * last int is the $default mask: no other argument given), S = regionMatches.
 */
public final class l_2 {
    private l_2() {
    }

    public static boolean R(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static List<String> T(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean L(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static int Q(CharSequence text, String string, int startIndex, int mask) {
        return StringsKt.indexOf(text, string, startIndex, false);
    }

    public static boolean S(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
