/*
 * Builds a colour, integer or text Lottie animation over a keyframe list, picked by kind.
 */
package keyframe;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import java.util.List;

/** Kind 0 = Lottie ColorKeyframeAnimation, 1 = IntegerKeyframeAnimation, 2 = TextKeyframeAnimation. */
public final class ValueKeyframeAnimation extends KeyframeAnimation {
    public ValueKeyframeAnimation(int kind, List keyframes) {
        // Only 0 and 1 are checked, so every other kind, such as 2 or 7, builds a
        // TextKeyframeAnimation.
        super(kind == 0 ? new ColorKeyframeAnimation(keyframes) : kind == 1 ? new IntegerKeyframeAnimation(keyframes) : new TextKeyframeAnimation(keyframes));
    }
}
