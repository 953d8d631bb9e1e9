package vc;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under another name: s0 = toMutableList. */
public final class i_2 {
    private i_2() {
    }

    public static ArrayList s0(Collection collection) {
        // toMutableList of a Collection gives an ArrayList.
        return new ArrayList(CollectionsKt.toMutableList(collection));
    }
}
