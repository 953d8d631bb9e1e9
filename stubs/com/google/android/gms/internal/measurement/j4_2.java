package com.google.android.gms.internal.measurement;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for a press-animation helper library (not served by any registry): R(views) makes each
 * view shrink a little while it is pressed. Clicks still reach the view.
 */
public final class j4_2 {
    public static void R(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                float scale = action == MotionEvent.ACTION_DOWN ? 0.94f : 1f;
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
                }
                return false;
            });
        }
    }
}
