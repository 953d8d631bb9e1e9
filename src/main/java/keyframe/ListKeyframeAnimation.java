/*
 * Wraps a list of shape keyframes in Lottie's ShapeKeyframeAnimation, which the base class then
 * holds.
 */
package keyframe;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import java.util.List;

/** Lottie ShapeKeyframeAnimation. */
public final class ListKeyframeAnimation extends KeyframeAnimation {
    public ListKeyframeAnimation(List keyframes) {
        super(new ShapeKeyframeAnimation(keyframes));
    }
}
