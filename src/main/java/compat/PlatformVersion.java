package compat;

import android.os.Build;

/** Play services' PlatformVersion check of the package query: isAtLeastO() holds from API 26 (Android O). */
public final class PlatformVersion {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
