package accessibility;

import android.view.accessibility.AccessibilityManager;

/** The timeout the user's accessibility settings recommend for a message with text and icons (API 29+). */
public final class AccessibilityTimeouts {

    public static int recommendedTimeout(AccessibilityManager manager, int timeout) {
        return manager.getRecommendedTimeoutMillis(timeout,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
