/*
 * On API 29 and later, the field-by-field setters of the base class give way to the View methods
 * the platform opened up.
 */
package transition;

import android.view.View;

/** androidx.transition's ViewUtilsApi29: the platform calls public from API 29. */
public class ViewUtilsApi29 extends ViewUtilsBase {
    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // Sets all four edges in one call instead of four separate setters.
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View v, int visibility) {
        v.setTransitionVisibility(visibility);
    }
}
