/*
 * Builds Lottie's PathKeyframeAnimation, fully qualified because this class shares its simple
 * name.
 */
package keyframe;

import java.util.List;

/** Lottie PathKeyframeAnimation. */
public final class PathKeyframeAnimation extends KeyframeAnimation {
    public PathKeyframeAnimation(List keyframes) {
        super(new com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation(keyframes));
    }
}
