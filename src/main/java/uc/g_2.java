package uc;

/** kotlin.Pair: w is first, x is second. */
public final class g_2 {
    public final Object w;
    public final Object x;

    public g_2(Object first, Object second) {
        this.w = first;
        this.x = second;
    }
}
