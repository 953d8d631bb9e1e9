package od;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (String overloads): I = regionMatches, the two strings after the offsets and length. */
public final class t_2 {
    private t_2() {
    }

    public static boolean I(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
