/*
 * Contract for values that build a keyframe animation, expose their keyframes and report whether
 * they are static.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
