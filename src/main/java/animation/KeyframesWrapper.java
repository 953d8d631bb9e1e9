/*
 * Wraps a list of keyframes and builds either a typed animation or a path animation from it,
 * depending on whether the first keyframe is static. The same list also serves as a table of
 * encoder entries in getTypeAdapter, so which use applies depends on what the caller put into it.
 */
package animation;

import codec.DataEncoder;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.PathKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;
import registry.EncoderEntry;
import value.AnimationKeyframe;

public final class KeyframesWrapper implements AnimatableValue {
    public final ArrayList keyframes;

    public KeyframesWrapper() {
        this.keyframes = new ArrayList();
    }

    /**
     * Returns the encoder of the first entry whose data class is the given class or a supertype of
     * it, so earlier entries win. Returns null when no entry matches.
     */
    public synchronized DataEncoder getTypeAdapter(Class cls) {
        int size = this.keyframes.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.keyframes.get(i);
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public KeyframesWrapper(ArrayList arrayList) {
        // The given list is kept as is, so later changes by the caller show up here.
        this.keyframes = arrayList;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        // Only the first keyframe is checked. An empty list throws IndexOutOfBoundsException here.
        if (((AnimationKeyframe) keyframes.get(0)).isStatic()) {
            return new TypedKeyframeAnimation(1, keyframes);
        }
        return new PathKeyframeAnimation(keyframes);
    }

    @Override
    public final List getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Static means exactly one keyframe that is itself static. An empty list gives false
        // without reading index 0.
        return keyframes.size() == 1 && ((AnimationKeyframe) keyframes.get(0)).isStatic();
    }
}
