package j9;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Material's ThemeEnforcement checks under their shrunk names: a = the theme check, b = the theme
 * and text-appearance checks. Both run through the library's public obtainStyledAttributes.
 */
public final class k_2 {

    public static void a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        b(context, set, new int[0], defStyleAttr, defStyleRes);
    }

    public static void b(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceResIndex) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndex).recycle();
    }
}
