package logging;

import android.util.Log;

/** Crashlytics' Logger: debug and warning lines under the "FirebaseCrashlytics" tag. */
public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
