/*
 * Runs the countdown of a mode-3 FloatingPanel. Each second it shows the whole seconds left in the
 * panel's timer text and replays the given animation. On finish it clears the text, releases the
 * panel and, 500 ms later, posts a DispatchRunnable with code 24 for the panel's RecordStarter.
 */
package app.floating;

import app.editor.DispatchRunnable;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.TextView;

import recorder.overlay.RecordStarter;

public final class CountdownTick extends CountDownTimer {
    public final FloatingPanel owner;
    public final Animation animation;

    public CountdownTick(FloatingPanel floatingPanel, long millisInFuture, Animation animation) {
        super(millisInFuture, 1000);
        this.owner = floatingPanel;
        this.animation = animation;
    }

    @Override
    public final void onFinish() {
        FloatingPanel floatingPanel = this.owner;
        ((TextView) floatingPanel.payload).setText("");
        floatingPanel.release();
        new Handler().postDelayed(new DispatchRunnable(24, (RecordStarter) floatingPanel.extra), 500);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2.
        FloatingPanel panel = this.owner;
        ((TextView) panel.payload).setText(String.valueOf(millisUntilFinished / 1000));
        ((TextView) panel.payload).startAnimation(this.animation);
    }
}
