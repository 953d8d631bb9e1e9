/*
 * Keeps one shared constraint state and a set of listeners under one lock. Removing the last
 * listener stops tracking. setState ignores an unchanged value; otherwise it hands a snapshot of
 * the listeners to a TaskRunnable on the executor.
 */
package app.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.constraints.ConstraintListener;
import app.handler.HandlerHolder;
import app.logging.Logger;
import app.tasks.TaskRunnable;
import app.threading.SwitchExecutor;
import app.threading.TaskExecutor;

public abstract class ConstraintTracker {
    public static final String TAG = Logger.tag("ConstraintTracker");
    public final Object lock = new Object();
    /**
     * Keeps insertion order and ignores duplicate listeners.
     */
    public final LinkedHashSet listeners = new LinkedHashSet<>();
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // The application context keeps registrations independent of any one Activity's lifetime.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract void startTracking();

    public abstract void stopTracking();

    public abstract Object readState();

    public final void removeListener(ConstraintListener listener) {
        synchronized (lock) {
            // Tracking stops only when this call actually emptied the set; removing a listener
            // that is not present does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty())
                stopTracking();
        }
    }

    public final void setState(Object obj) {
        synchronized (lock) {
            Object oldState = this.state;
            // Identical or equal states, including null replacing null, are dropped, so listeners
            // hear only about changes.
            if (oldState == obj || (oldState != null && oldState.equals(obj))) return;
            this.state = obj;
            // The snapshot keeps later adds and removes from affecting the pending notification.
            ArrayList listenersList = new ArrayList<>(this.listeners);
            // The task executor must be a HandlerHolder whose executor is a SwitchExecutor;
            // anything else throws ClassCastException.
            SwitchExecutor executor = (SwitchExecutor) ((HandlerHolder) this.taskExecutor).executor;
            executor.execute(new TaskRunnable(this,listenersList,4,false));
        }
    }
}
