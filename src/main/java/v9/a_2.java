package v9;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** Material's MaterialThemeOverlay under its shrunk name: b = wrap (the library takes no attribute list). */
public final class a_2 {

    public static Context b(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] themeAttrs) {
        return MaterialThemeOverlay.wrap(context, set, defStyleAttr, defStyleRes);
    }
}
