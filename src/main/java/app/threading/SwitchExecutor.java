/*
 * Routes each runnable to one of four targets chosen by mode, which the constructor fixes along
 * with the target object. Mode 0 posts to a Handler, mode 1 wraps the task in a TaskWrapper for
 * another Executor, and mode 2 queues it on a session's task queue. The no-argument constructor
 * sets mode 3, which posts through an aw0 built on the main looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.aw0;

import handlers.HandlerHolder;

import java.util.concurrent.Executor;

import session.TaskQueue;
import session.ChannelSession;
import session.SessionHolder;

public final class SwitchExecutor implements Executor {
    public final int mode;
    public final Object target;

    public SwitchExecutor(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((Handler) ((HandlerHolder) this.target).handler).post(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new tasks.TaskWrapper(2, runnable));
                return;
            case 2:
                TaskQueue taskQueue = ((ChannelSession) ((SessionHolder) this.target).session).taskQueue;
                ChannelSession.ensureInitialized(taskQueue);
                taskQueue.enqueue(runnable);
                return;
            // Mode 3 and any other value not listed land here, so in that case target must be an
            // aw0.
            default:
                ((aw0) this.target).post(runnable);
                return;
        }
    }

    public SwitchExecutor() {
        this.mode = 3;
        aw0 handler = new aw0(Looper.getMainLooper(), 4,false);
        this.target = handler;
    }
}
