package h7;

import android.util.Log;

/** Ad stand-in: the ads error log; f logs an error. */
public final class j {

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
