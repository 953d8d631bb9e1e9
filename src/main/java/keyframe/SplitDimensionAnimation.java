package keyframe;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

/** Lottie SplitDimensionPathKeyframeAnimation over an x and a y animation. */
public final class SplitDimensionAnimation extends KeyframeAnimation {
    public SplitDimensionAnimation(KeyframeAnimation x, KeyframeAnimation y) {
        super(new SplitDimensionPathKeyframeAnimation(x.animation, y.animation));
    }
}
