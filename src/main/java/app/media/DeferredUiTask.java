/*
 * Bundles three deferred UI actions in one Runnable, chosen by type. Type 0 copies a loaded
 * duration and resolution into a video row. Type 1 starts the emoji font load on a given executor.
 * Any other value ends a view transition on an animation host. run() casts the three Object fields
 * according to type, so a caller must pass the matching classes or a ClassCastException is thrown.
 * MediaLoadTask posts type 0 to a Handler after filling its one-element arrays.
 */
package app.media;

import app.packages.FailureCallback;

import android.view.View;

import com.google.android.gms.internal.measurement.d5_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredUiTask implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DeferredUiTask(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                VideoViewHolder holder = (VideoViewHolder) target;
                String[] durationOut = (String[]) arg1;
                String[] resolutionOut = (String[]) arg2;

                // Reads slot 0 of each array; if loading failed before a slot was written, null is
                // passed to setText.
                holder.durationText.setText(durationOut[0]);
                holder.resolutionText.setText(resolutionOut[0]);
                break;
            }
            case 1: {
                emoji.EmojiFontRequest request = (emoji.EmojiFontRequest) target;
                FailureCallback callback = (FailureCallback) arg1;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) arg2;

                try {
                    emoji.FontResult result = d5_2.i(request.context);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    emoji.EmojiFontLoader loader = (emoji.EmojiFontLoader) result.loader;
                    // The executor is assigned under the loader's lock before load() is called.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    ((emoji.EmojiLoader) result.loader).load(new emoji.EmojiLoaderCallback(callback, executor));
                } catch (Throwable t) {
                    callback.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            default: {
                animation.AnimationHost host = (animation.AnimationHost) target;
                View view = (View) arg1;
                animation.AnimationInfo info = (animation.AnimationInfo) arg2;
                // Ends this view's transition in the host's container before info.d() is called.
                host.container.endViewTransition(view);
                info.d();
            }
        }
    }
}
