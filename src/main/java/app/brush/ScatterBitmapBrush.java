/*
 * Scatters the brush bitmap along a stroke, turning each stamp by an angle from a table of 100
 * random angles filled once at class load. The table and its cursor are static, so all instances
 * share them and the rotation sequence carries on across strokes. Single taps pick a fresh random
 * angle instead and leave the cursor alone.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class ScatterBitmapBrush extends BitmapBrush {

    /**
     * Cursor into angles shared by every instance; only drawSpaced advances it, and it stays in 0
     * to 99.
     */
    public static int index = 0;
    // Random rotations cycled through while stamping along a stroke.
    public static final float[] angles = new float[100];

    static {
        for (int i = 0; i < 100; i++) {
            angles[i] = (float) (Math.random() * 360.0d);
        }
    }

    public ScatterBitmapBrush(Bitmap bitmap, int minSize, int maxSize) {
        super(bitmap, minSize, maxSize);
    }

    @Override
    public final int getSpan() {
        return size * 2;
    }

    @Override
    public final void drawSpaced(Canvas canvas, float[] lastPoint, float nextX, float nextY) {
        float deltaX = nextX - lastPoint[0];
        float deltaY = nextY - lastPoint[1];
        float distance = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        float stepScale = this.scale;
        if (distance >= stepScale) {
            float step = stepScale / distance;
            float remainingX = nextX - lastPoint[0];
            float remainingY = nextY - lastPoint[1];
            float t = 0.0f;
            while (t <= 1.0f) {
                float drawX = lastPoint[0] + (remainingX * t);
                float drawY = lastPoint[1] + (remainingY * t);
                // Rotates about the stamp centre, and the canvas is turned back nextY the same angle
                // before index advances.
                canvas.rotate(angles[index], drawX, drawY);
                canvas.drawBitmap(brushBitmap, drawX - halfWidth, drawY - halfHeight, null);
                canvas.rotate(-angles[index], drawX, drawY);
                // Wraps after the hundredth stamp, so the same angles come round again in the same
                // order.
                index = (index + 1) % 100;
                t += step;
            }
            // As in the parent, lastPoint moves one step past the last stamp drawn.
            lastPoint[0] = lastPoint[0] + (remainingX * t);
            lastPoint[1] = lastPoint[1] + (remainingY * t);
        }
    }

    @Override
    public final void drawAt(Canvas canvas, float x, float y) {
        float angle = (float) (Math.random() * 360.0d);
        canvas.rotate(angle, x, y);
        canvas.drawBitmap(this.brushBitmap, x - this.halfWidth, y - this.halfHeight, null);
        canvas.rotate(-angle, x, y);
    }
}
