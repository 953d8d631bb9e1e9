/*
 * Declares one method that turns a model into drawable content, given the drawable, composition
 * and layer.
 */
package model;

import content.DrawableContent;
import layer.DrawingLayer;
import render.AnimatedDrawable;
import render.AnimationComposition;

/** Lottie's ContentModel: toContent is createContent. */
public interface ContentFactory {
    DrawableContent createContent(AnimatedDrawable drawable, AnimationComposition composition, DrawingLayer layer);
}
