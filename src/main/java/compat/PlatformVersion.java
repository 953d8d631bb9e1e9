package d8;

import android.os.Build;

/** Platform-version check of the package query: f() holds from API 26 (Android O). */
public final class b_2 {
    public static boolean f() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
