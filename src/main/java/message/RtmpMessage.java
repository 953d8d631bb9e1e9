package message;

import java.util.List;

import animation.AnimatableValue;
import value.AnimationKeyframe;

/**
 * Lottie's BaseAnimatableValue: value holds the keyframe list. code, which the
 * subclasses pass, is not read.
 */
public abstract class RtmpMessage implements AnimatableValue {
    public final int code;
    public final Object value;

    public RtmpMessage(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public List getKeyframes() {
        return (List) value;
    }

    @Override
    public boolean isStatic() {
        List keyframes = getKeyframes();
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((AnimationKeyframe) keyframes.get(0)).isStatic());
    }
}
