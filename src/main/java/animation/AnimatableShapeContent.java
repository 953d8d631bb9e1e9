/*
 * Holds the animatable properties of one shape as public fields, set once through the constructor:
 * a shape path, a position, fill and stroke keyframe factories, and scalar keyframe tracks for
 * opacity, size, rotation, anchor, scale and tint. The class acts as a content factory, but
 * createContent returns null for every input, so callers must handle a null content.
 */
package animation;

import content.DrawableContent;
import layer.DrawingLayer;
import model.ContentFactory;
import render.AnimatedDrawable;
import render.AnimationComposition;

public final class AnimatableShapeContent implements ContentFactory {
    public boolean hidden = false;
    public final KeyframesWrapper shape;
    public final AnimatableValue position;
    public final KeyframesFactory fillFactory;
    public final ScalarKeyframes opacity;
    public final KeyframesFactory strokeFactory;
    public final ScalarKeyframes width;
    public final ScalarKeyframes height;
    public final ScalarKeyframes rotation;
    public final ScalarKeyframes anchor;
    public final ScalarKeyframes scaleX;
    public final ScalarKeyframes scaleY;
    public final ScalarKeyframes tint;

    public AnimatableShapeContent() {
        // All twelve properties are null here, so any code that reads one of them from an instance
        // built this way needs a null check first.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public AnimatableShapeContent(KeyframesWrapper shape, AnimatableValue position, KeyframesFactory fillFactory, ScalarKeyframes opacity, KeyframesFactory strokeFactory, ScalarKeyframes width, ScalarKeyframes height, ScalarKeyframes rotation, ScalarKeyframes anchor, ScalarKeyframes scaleX, ScalarKeyframes scaleY, ScalarKeyframes tint) {
        this.shape = shape;
        this.position = position;
        this.fillFactory = fillFactory;
        this.opacity = opacity;
        this.strokeFactory = strokeFactory;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.anchor = anchor;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.tint = tint;
    }

    @Override
    public final DrawableContent createContent(AnimatedDrawable drawable, AnimationComposition layer, DrawingLayer options) {
        return null;
    }
}
