package errors;

import android.util.Log;

/** Reports an error that has nowhere else to go. */
public final class ErrorLogger {
    public static void onError(Throwable throwable) {
        Log.e("EventBus", "Undeliverable error", throwable);
    }
}
