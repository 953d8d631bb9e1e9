/*
 * Handles touches in one of three ways chosen by mode, on a target whose type depends on that
 * mode: an ImageViewerActivity, a tap timer or a gesture detector.
 */
package app.editor;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.screen.recorder.ImageViewerActivity;

/**
 * Touch listener whose behaviour is chosen by mode.
 */
public final class ViewerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ViewerTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                ImageViewerActivity activity = (ImageViewerActivity) target;
                // Each press cancels the pending auto-hide runnable and schedules it 3000 ms
                // later, so it runs three seconds after the last press; returning false lets the
                // view handle the touch too.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.handler.removeCallbacks(activity.autoHideRunnable);
                    activity.handler.postDelayed(activity.autoHideRunnable, 3000);
                }
                return false;

            case 1:
                touch.TapTimer timer = (touch.TapTimer) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long duration = SystemClock.uptimeMillis() - timer.lastTapTime;
                    // recentTap is cleared when over 300 ms passed since the last release, or the
                    // gap is negative, so onTap sees true only for quick taps: releases at 1000
                    // and 1200 ms give 200 and keep it, 1000 and 1500 clear it.
                    if (duration < 0 || duration > 300) timer.recentTap = false;
                    timer.onTap();
                    timer.recentTap = true;
                    timer.lastTapTime = SystemClock.uptimeMillis();
                }
                return false;

            default:
                // The detector gets every event, and returning true consumes it so the view does
                // not handle it further.
                GestureDetector detector = (GestureDetector) target;
                detector.onTouchEvent(event);
                return true;
        }
    }
}
