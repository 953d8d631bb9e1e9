package vc;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under another name: c0 = last. */
public final class o_2 {
    private o_2() {
    }

    public static <T> T c0(List<T> list) {
        return CollectionsKt.last(list);
    }
}
