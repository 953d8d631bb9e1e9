package app.drawing;

import android.graphics.Paint;

/**
 * Stand-in for the brush base class of the drawing library com.raed.drawingview (not served by any
 * registry): a brush's size range in pixels, its current size and its paint. app.brush holds the
 * brushes built on it.
 */
public abstract class Stroke {
    public final int minSize;
    public final int maxSize;
    public int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public Stroke(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.size = minSize;
    }

    public abstract void setTint(int color);

    /** 0 gives the smallest size, 1 the largest. */
    public abstract void setFraction(float fraction);

    /** Distance between two stamps of a stroke. */
    public abstract float getScale();

    /** How far a stamp can reach from its point. */
    public int getSpan() {
        return size;
    }
}
