package app.packages;

import android.content.Context;
import android.os.Build;

/**
 * Instant-app check: isInstantApp(context) tells whether this app runs as an instant app (API 26
 * and up).
 */
public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
