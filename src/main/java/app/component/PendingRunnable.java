package app.component;

/** androidx.activity's ReportFullyDrawnExecutor: runnable is the pending one, run once. */
public final class PendingRunnable {
    public Runnable runnable;
}
