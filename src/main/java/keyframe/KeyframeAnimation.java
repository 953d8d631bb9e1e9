package keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * A Lottie keyframe animation (BaseKeyframeAnimation), as the animation/ values build it. The
 * subclasses pick the Lottie class.
 */
public class KeyframeAnimation {
    public final BaseKeyframeAnimation animation;

    public KeyframeAnimation(BaseKeyframeAnimation animation) {
        this.animation = animation;
    }
}
