/*
 * Scales a view down to 0.85 when it is pressed and back to 1.0 when it is let go, using 120 ms
 * animations. press() and letGo() only send messages. The main-thread handler then starts each
 * animation from the view's current scale.
 */
package app.window;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Press feedback of a floating button: the view shrinks while pressed and grows back when let go.
 * Messages: 1 press, 2 let go, 3 jump to the scale in arg1.
 */
public final class TouchAnimator extends ValueAnimator implements Handler.Callback, ValueAnimator.AnimatorUpdateListener {
    public final View targetView;
    /**
     * The handler runs on the main looper, so the animator is always started and cancelled on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public boolean pressed;

    public TouchAnimator(View targetView) {
        this.targetView = targetView;
        setDuration(120);
        addUpdateListener(this);
    }

    public void press() {
        pressed = true;
        handler.sendEmptyMessage(1);
    }

    public void letGo() {
        pressed = false;
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                animateTo(0.85f);
                break;
            case 2:
                animateTo(1.0f);
                break;
            // Any message other than 1 or 2 cancels the animation and sets both scales to arg1 at
            // once.
            default:
                cancel();
                targetView.setScaleX(message.arg1);
                targetView.setScaleY(message.arg1);
                break;
        }
        return true;
    }

    private void animateTo(float scale) {
        cancel();
        // Starts from the current scale, so letting go halfway through a press grows back smoothly
        // from, for example, 0.9 to 1.0.
        setFloatValues(targetView.getScaleX(), scale);
        start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
    }
}
