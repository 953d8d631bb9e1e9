package theme;

import android.util.TypedValue;

/** ResourcesCompat's scratch TypedValue, one per thread. */
public final class ThemeUtils {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
}
