package app.tasks;

import java.util.List;

import app.constraints.ConstraintListener;
import app.tracking.ConstraintTracker;

/**
 * ConstraintTracker.setState's posted task: tells each listener of the snapshot the tracker's
 * state. code is the caller's role id (ConstraintTracker passes 4).
 */
public final class TaskRunnable implements Runnable {
    public final ConstraintTracker tracker;
    public final List listeners;
    public final int code;

    public TaskRunnable(ConstraintTracker tracker, List listeners, int code, boolean unused) {
        this.tracker = tracker;
        this.listeners = listeners;
        this.code = code;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((ConstraintListener) listener).onConstraintChanged(tracker.state);
        }
    }
}
