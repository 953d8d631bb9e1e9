package app.component;

/** androidx.activity's FullyDrawnReporter: perform runs its posted report. */
public abstract class DeferredCall {
    public abstract void report();

    public static void perform(DeferredCall call) {
        call.report();
    }
}
