package androidx.lifecycle;

/**
 * androidx.lifecycle's ProcessLifecycleOwner under its shrunk name (its fields are private there):
 * its registry, its resumed and started activity counts and whether pause and stop were sent.
 */
public final class h0_2 {
    public LifecycleRegistry registry;
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
}
