/*
 * Holds a work scheduler, a runnable scheduler and a map for pending work. All three are set up at
 * construction, and the map starts empty.
 */
package app.work;

import java.util.HashMap;

import app.logging.WorkLog;
import app.scheduling.RunnableScheduler;

public final class DelayedWorkTracker {
    /**
     * Log tag built with the shared work-log prefix.
     */
    public static final String TAG = WorkLog.tagWithPrefix("DelayedWorkTracker");

    public final WorkScheduler scheduler;
    public final RunnableScheduler taskStore;
    public final HashMap pendingWork;

    public DelayedWorkTracker(WorkScheduler scheduler, RunnableScheduler taskStore) {
        this.scheduler = scheduler;
        this.taskStore = taskStore;
        this.pendingWork = new HashMap();
    }
}
