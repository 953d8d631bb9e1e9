/*
 * Draws a flat ellipse, tilted 45 degrees, at each point of a stroke. setFraction sets the radii
 * from the brush size. Both drawing methods rotate the canvas about the point, fill the oval in
 * the shared bounds rectangle with the brush paint, then rotate back so the canvas matrix is left
 * as it was.
 */
package app.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class OvalBrush extends Brush {
    
    public float radiusY;
    public float radiusX;
    public RectF bounds;

    public OvalBrush(int min, int max, int divisor) {
        super(min, max, divisor);
        this.bounds = new RectF();
        Paint ovalPaint = (Paint) this.paint;
        ovalPaint.setStyle(Paint.Style.FILL);
        ovalPaint.setDither(true);
        ovalPaint.setAntiAlias(true);
        // SRC mode writes the paint colour, alpha included, over the pixels under the oval instead
        // of blending with them.
        ovalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Only changes the paint; nothing is cached, so the new colour applies from the next stamp.
     */
    @Override
    public final void setTint(int color) {
        ((Paint) this.paint).setColor(color);
    }

    @Override
    public final void setFraction(float fraction) {
        super.setFraction(fraction);
        // The oval is four times wider than tall: size 40 gives a radius of 20 across and 5 down.
        this.radiusY = size / 8;
        this.radiusX = size / 2;
    }

    @Override
    public final void drawSpaced(Canvas canvas, float[] lastPoint, float nextX, float nextY) {
        float deltaX = nextX - lastPoint[0];
        float deltaY = nextY - lastPoint[1];
        float distance = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        // Shorter moves draw nothing and leave lastPoint in place, so the distance adds up
        // across calls.
        if (distance >= this.scale) {
            // step is the fraction of the move per stamp: scale 5 over a distance of 20 gives
            // 0.25, so stamps fall at t 0, 0.25, 0.5, 0.75 and 1.0.
            float step = this.scale / distance;
            float remainingX = nextX - lastPoint[0];
            float remainingY = nextY - lastPoint[1];
            float t = 0.0f;
            while (t <= 1.0f) {
                float drawX = lastPoint[0] + (remainingX * t);
                float drawY = lastPoint[1] + (remainingY * t);
                canvas.rotate(-45.0f, drawX, drawY);
                this.bounds.left = drawX - this.radiusX;
                this.bounds.top = drawY - this.radiusY;
                this.bounds.right = drawX + this.radiusX;
                this.bounds.bottom = drawY + this.radiusY;
                canvas.drawOval(this.bounds, (Paint) this.paint);
                // Rotating back about the same centre undoes the earlier turn before the next
                // stamp is placed.
                canvas.rotate(45.0f, drawX, drawY);
                t += step;
            }
            // t has just passed 1, so lastPoint lands one step beyond (nextX, nextY), where the
            // next stamp would have fallen.
            lastPoint[0] = lastPoint[0] + (remainingX * t);
            lastPoint[1] = lastPoint[1] + (remainingY * t);
        }
    }

    @Override
    public final void drawAt(Canvas canvas, float nextX, float nextY) {
        canvas.rotate(-45.0f, nextX, nextY);
        this.bounds.left = nextX - this.radiusX;
        this.bounds.top = nextY - this.radiusY;
        this.bounds.right = nextX + this.radiusX;
        this.bounds.bottom = nextY + this.radiusY;
        canvas.drawOval(this.bounds, (Paint) this.paint);
        canvas.rotate(45.0f, nextX, nextY);
    }
}
