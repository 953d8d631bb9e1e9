package app.animation;

import android.animation.ValueAnimator;

/** ValueAnimator.DurationScaleChangeListener (API 33). */
public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
