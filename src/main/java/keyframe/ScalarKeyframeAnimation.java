/*
 * Wraps a keyframe list in Lottie's FloatKeyframeAnimation, which the base class then holds.
 */
package keyframe;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

/** Lottie FloatKeyframeAnimation. */
public final class ScalarKeyframeAnimation extends KeyframeAnimation {
    public ScalarKeyframeAnimation(List keyframes) {
        super(new FloatKeyframeAnimation(keyframes));
    }
}
