package adlog;

import android.util.Log;

/** Ad stand-in (no ad SDK here; no ad ever loads): the ad SDK's log, warn writes a warning line. */
public final class AdLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
