package androidx.lifecycle;

/** androidx.lifecycle's Lifecycle.Event under its shrunk name (the events used here). */
public final class n_2 {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
}
