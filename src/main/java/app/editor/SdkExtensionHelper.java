/*
 * Thin static wrappers around platform calls: two SDK extension version lookups, a route discovery
 * preference builder and its build, and the historical process exit reasons query.
 */
package app.editor;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionHelper {
    public static int getExtensionVersion34() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static RouteDiscoveryPreference.Builder buildPreferenceByLabel(List<String> features) {
        // The false argument means active scanning is not requested.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package name means the calling package, pid 0 means any process and maxNum 0
        // means no limit on the number returned.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static void noOp() {
    }

    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}
