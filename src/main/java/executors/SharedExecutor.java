/*
 * Runs every submitted task on the main thread by posting it to the main looper.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Firebase's UiExecutor: runs tasks on the main thread. */
public final class SharedExecutor implements Executor {
    public static final SharedExecutor INSTANCE = new SharedExecutor();
    /**
     * The handler is bound to the main looper, so tasks run there in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // The task is always posted, never run inline, even when execute is called from the main
        // thread.
        handler.post(command);
    }
}
