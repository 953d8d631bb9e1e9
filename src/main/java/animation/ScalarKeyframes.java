/*
 * Message holding a scalar keyframe list as its value. createAnimation casts the value to a List
 * and wraps it in a scalar keyframe animation, so the value must be a List.
 */
package animation;

import java.util.List;

import keyframe.ScalarKeyframeAnimation;
import message.RtmpMessage;

public final class ScalarKeyframes extends RtmpMessage {
    public ScalarKeyframes(int type, Object obj) {
        super(type, obj);
    }

    @Override
    public final ScalarKeyframeAnimation createAnimation() {
        return new ScalarKeyframeAnimation((List) this.value);
    }
}
