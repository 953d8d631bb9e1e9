package dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Material's ThemeEnforcement checks (private there): checkCompatibleTheme is the theme check,
 * checkTextAppearance the theme and text-appearance checks. Both run through the library's public
 * obtainStyledAttributes.
 */
public final class ThemeChecks {

    public static void checkCompatibleTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        checkTextAppearance(context, set, new int[0], defStyleAttr, defStyleRes);
    }

    public static void checkTextAppearance(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceResIndex) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndex).recycle();
    }
}
