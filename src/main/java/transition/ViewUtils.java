/*
 * Picks a view helper implementation once, by platform version, and routes layout and visibility
 * calls through it. Devices on API 29 or newer get the API 29 subclass; older ones get the base
 * one.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import property.IndexedProperty;

public abstract class ViewUtils {
    /**
     * Public and non-final, so it can be replaced; the static methods here use whatever it holds
     * at call time.
     */
    public static ViewUtilsBase impl;
    public static final IndexedProperty TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29();
        } else {
            impl = new ViewUtilsBase();
        }


        TRANSLATION_ALPHA = new IndexedProperty(6, Float.class, "translationAlpha");
        new IndexedProperty(7, Rect.class, "clipBounds");
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View v, int visibility) {
        impl.setTransitionVisibility(v, visibility);
    }
}
