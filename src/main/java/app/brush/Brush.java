package app.brush;

import android.graphics.Canvas;

import app.drawing.Stroke;

public abstract class Brush extends Stroke {
    
    public final int divisor;
    // Distance between stamps along a stroke, at least 1.
    public float scale;

    public Brush(int minSize, int maxSize, int divisor) {
        super(minSize, maxSize);
        this.divisor = divisor;
        // size / divisor is integer division: size 20 with divisor 6 gives 3, and size 5 gives 0,
        // raised to 1.
        scale = size / divisor;
        if (scale < 1.0f) {
            scale = 1.0f;
        }
    }

    @Override
    public final float getScale() {
        return scale;
    }

    @Override
    public void setFraction(float v) {
        // v of 0 gives minSize and 1 gives maxSize; the result is truncated to int.
        size = (int) (minSize + v * (maxSize - minSize));
        scale = size / divisor;
        if (scale < 1.0f) {
            scale = 1.0f;
        }
    }

    // Stamps from the last point towards (nextX, nextY) and moves the last point along.
    public abstract void drawSpaced(Canvas canvas, float[] lastPoint, float nextX, float nextY);

    public abstract void drawAt(Canvas canvas, float nextX, float nextY);
}
