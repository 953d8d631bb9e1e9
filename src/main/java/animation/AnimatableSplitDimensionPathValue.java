/*
 * Animates a 2D point whose x and y come from two independent scalar keyframe tracks.
 * createAnimation builds one animation per axis and combines them into a split-dimension
 * animation. The value counts as static only when both axes are static, and it has no single
 * keyframe list of its own.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final ScalarKeyframes xValue;
    public final ScalarKeyframes yValue;

    public AnimatableSplitDimensionPathValue(ScalarKeyframes xValue, ScalarKeyframes yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new SplitDimensionAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        // No combined keyframe list exists for two separate axes, so callers must use
        // createAnimation instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
