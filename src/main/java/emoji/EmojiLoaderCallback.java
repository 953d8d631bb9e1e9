/*
 * Wraps a load callback so that the loading executor is shut down after either outcome, success or
 * failure.
 */
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

import app.packages.FailureCallback;

/** Forwards the load result to callback, then shuts the loading executor down. */
public final class EmojiLoaderCallback extends FailureCallback {
    public final FailureCallback callback;
    public final ThreadPoolExecutor executor;

    public EmojiLoaderCallback(FailureCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object metadataRepo) {
        // The finally block shuts the executor down even if the wrapped callback throws. shutdown
        // lets tasks already queued finish but rejects new ones.
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
