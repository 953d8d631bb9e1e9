package transition;

import android.view.View;

/** androidx.transition's ViewUtilsBase: view edges and transition visibility before API 29. */
public class ViewUtilsBase {
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }

    public void setTransitionVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }
}
