package snackbar;

import java.lang.ref.WeakReference;

/** A snackbar the manager (app.tracking.ShareIntentBuilder) shows or queues: its callback and duration. */
public final class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callback;
    public int duration;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
