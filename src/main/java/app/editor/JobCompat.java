/*
 * Static helpers that each wrap a single call: Optional creation and unwrapping, JobInfo
 * content-trigger setup, seek bar progress, and shutting an executor down with a blocking wait.
 * The methods hold no state, and each can be called on its own.
 */
package app.editor;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.SeekBar;

import com.google.android.gms.internal.ads.hb_2;
import com.google.android.gms.internal.ads.ww;
import com.google.android.gms.internal.ads.yb_2;

import java.util.Optional;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class JobCompat {

    /**
     * The Optional is dropped; the call only matters in that Optional.of throws
     * NullPointerException for a null value.
     */
    public static void wrapLong(Long value) {
        Optional.of(value);
    }

    public static Object unwrapOrThrow(Optional<?> optional) {
        return optional.orElseThrow(yb_2.b);
    }

    public static void wrapValue(hb_2 value) {
        Optional.of(value);
    }

    public static Object orElseEmpty(Optional optional) {
        return optional.orElseGet(yb_2.c);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setContentMaxDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static void shutdownAndAwait(ww executor) {
        // Skipped for the common ForkJoinPool on SDK levels above 23, because shutdown has no
        // effect on that pool.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                // Waits in one-day steps until termination; the first interrupt escalates to
                // shutdownNow, and later ones just retry the wait.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt flag that the caught exception cleared, so callers still
                // see the interrupt.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void emptyOptional() {
        Optional.empty();
    }

    public static void doNothing() {
    }

    public static void setProgressSmooth(SeekBar seekBar, int progress) {
        // The true flag animates the change instead of jumping straight to the new value.
        seekBar.setProgress(progress, true);
    }
}
