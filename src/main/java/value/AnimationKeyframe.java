package value;

import com.airbnb.lottie.value.Keyframe;

/** Lottie Keyframe; the animation/ values read isStatic() from it. */
public class AnimationKeyframe extends Keyframe {
    public AnimationKeyframe(Object value) {
        super(value);
    }
}
