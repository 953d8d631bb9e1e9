package app.animation;

import java.util.ArrayList;

/**
 * androidx.dynamicanimation's DynamicAnimation: applyValue sets the animated property,
 * updateFrame steps the value by a time delta and tells whether the animation is done.
 */
public abstract class PhysicsAnimation {
    public static FrameScheduler scheduler = new FrameScheduler();
    public long lastFrameTime;
    public float value;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public final ArrayList endListeners = new ArrayList();
    public boolean running;
    public boolean startValueSet;

    public static FrameScheduler getScheduler() {
        return scheduler;
    }

    public abstract void applyValue(float value);

    public abstract boolean updateFrame(long deltaTime);
}
