/*
 * Builds one of three Lottie keyframe animations over a keyframe list, picked by kind.
 */
package keyframe;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

/** Kind 0 = Lottie GradientColorKeyframeAnimation, 1 = PointKeyframeAnimation, 2 = ScaleKeyframeAnimation. */
public final class TypedKeyframeAnimation extends KeyframeAnimation {
    public TypedKeyframeAnimation(int kind, List keyframes) {
        // Any kind other than 0 or 1 falls through to ScaleKeyframeAnimation, so kind 5 or -1 also
        // gives a scale animation.
        super(kind == 0 ? new GradientColorKeyframeAnimation(keyframes) : kind == 1 ? new PointKeyframeAnimation(keyframes) : new ScaleKeyframeAnimation(keyframes));
    }
}
