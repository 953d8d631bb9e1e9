/*
 * Keeps a keyframe list as a message payload and turns it into the animation kind selected by an
 * integer type code. The parent is built with 6 as its own type and the list as its value, and
 * createAnimation casts that value back to a List.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.ListKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;
import message.RtmpMessage;

public final class KeyframesFactory extends RtmpMessage {
    public final int type;

    public KeyframesFactory(int type, List list) {
        super(6, list);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        // Codes 0 to 5 map to distinct animation classes and variants. Any other code, including a
        // negative one, falls back to the value animation with variant 2.
        switch (type) {
            case 0:
                return new ValueKeyframeAnimation(0, (List) value);
            case 1:
                return new TypedKeyframeAnimation(0, (List) value);
            case 2:
                return new ValueKeyframeAnimation(1, (List) value);
            case 3:
                return new TypedKeyframeAnimation(1, (List) value);
            case 4:
                return new TypedKeyframeAnimation(2, (List) value);
            case 5:
                return new ListKeyframeAnimation((List) value);
            default:
                return new ValueKeyframeAnimation(2, (List) value);
        }
    }
}
