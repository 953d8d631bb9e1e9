/*
 * Decides whether a touch on a dialog's decor view lands on its content. If not, it hands the
 * dialog a copied event marked as outside. Content bounds are the android.R.id.content view
 * shifted by the left and top background insets.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        int left = this.insetLeft + contentView.getLeft();
        int right = contentView.getWidth() + left;
        int top = this.insetTop + contentView.getTop();
        int bottom = contentView.getHeight() + top;
        // Touches on the content return false and go on to normal dispatch.
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }

        MotionEvent forwardedEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A lift outside the content becomes ACTION_OUTSIDE.
            forwardedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the copy instead becomes ACTION_DOWN just past the window's top-left
            // corner, beyond the touch slop. For example, slop 16 gives (-17, -17), so the dialog
            // sees it as outside.
            forwardedEvent.setAction(MotionEvent.ACTION_DOWN);
            int slop = this.touchSlop;
            forwardedEvent.setLocation(-(slop + 1), -(slop + 1));
        }

        view.performClick();

        return this.dialog.onTouchEvent(forwardedEvent);
    }
}
