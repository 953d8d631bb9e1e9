package vc;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.ArraysKt under another name: H = joinToString of a byte array with a separator
 * and a transform (the last int is the $default mask: prefix, postfix, limit and truncated left as
 * default); L = toList of an int array.
 */
public final class h_2 {
    private h_2() {
    }

    public static String H(byte[] bytes, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }

    public static List<Integer> L(int[] values) {
        return ArraysKt.toList(values);
    }
}
