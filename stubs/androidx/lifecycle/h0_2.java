package androidx.lifecycle;

/**
 * androidx.lifecycle's ProcessLifecycleOwner under its shrunk name (its fields are private there):
 * B its registry, x the resumed count, w the started count, y pause sent, z stop sent.
 */
public final class h0_2 {
    public v_2 B;
    public int x;
    public int w;
    public boolean y;
    public boolean z;
}
