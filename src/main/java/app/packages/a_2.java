package app.packages;

import android.content.Context;
import android.os.Build;

/** Instant-app check: p(context) tells whether this app runs as an instant app (API 26 and up). */
public final class a_2 {
    public static boolean p(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
