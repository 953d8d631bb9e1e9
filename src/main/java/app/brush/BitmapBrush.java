/*
 * Stamps a scaled, tinted copy of a source bitmap along strokes. setFraction sizes the brush
 * bitmap from the current size while keeping the source's aspect ratio. redraw then paints the
 * source into it through the tinted paint. drawSpaced and drawAt only copy that prepared bitmap,
 * centred on each point. Because redraw and both drawing methods read brushBitmap, setFraction
 * must have run before setTint or any drawing.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class BitmapBrush extends Brush {
    public Bitmap brushBitmap;
    public final Canvas scratchCanvas = new Canvas();
    public float halfWidth;
    public float halfHeight;
    public final Bitmap sourceBitmap;

    public BitmapBrush(Bitmap bitmap, int minSize, int maxSize) {
        super(minSize, maxSize, 6);
        sourceBitmap = bitmap;
    }

    @Override
    public final void setTint(int color) {
        Paint paint = (Paint) this.paint;
        // SRC_ATOP paints the tint only where the source has pixels, so the shape is kept. The
        // tint's alpha goes onto the paint, and redraw bakes both into brushBitmap.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        paint.setAlpha(Color.alpha(color));
        redraw();
    }

    @Override
    public final void setFraction(float fraction) {
        super.setFraction(fraction);
        // Width is the brush size and height keeps the source ratio, truncated: size 60 with a
        // 200x100 source gives 60x30.
        brushBitmap = Bitmap.createBitmap(size, (int) ((size / (float) sourceBitmap.getWidth()) * (float) sourceBitmap.getHeight()), Bitmap.Config.ARGB_8888);
        scratchCanvas.setBitmap(brushBitmap);
        redraw();
        // Half sizes use integer division, so a 61-pixel width gives 30.0; drawing at (x -
        // halfWidth, y - halfHeight) centres the stamp on the point.
        halfWidth = (float) (brushBitmap.getWidth() / 2);
        halfHeight = (float) (brushBitmap.getHeight() / 2);
    }

    @Override
    public void drawSpaced(Canvas canvas, float[] lastPoint, float nextX, float nextY) {
        float deltaX = nextX - lastPoint[0];
        float deltaY = nextY - lastPoint[1];
        float distance = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        float stepScale = this.scale;
        // Moves shorter than one spacing draw nothing and leave lastPoint unchanged, so the
        // distance builds up over calls.
        if (distance >= stepScale) {
            float step = stepScale / distance;
            float remainingX = nextX - lastPoint[0];
            float remainingY = nextY - lastPoint[1];
            float t = 0.0f;
            while (t <= 1.0f) {
                float drawX = (lastPoint[0] + (remainingX * t)) - halfWidth;
                float drawY = (lastPoint[1] + (remainingY * t)) - halfHeight;
                canvas.drawBitmap(this.brushBitmap, drawX, drawY, null);
                t += step;
            }
            // lastPoint ends one step past the last stamp: from (0,0) to (10,0) with scale 4, step
            // is 0.4, stamps fall at x 0, 4 and 8, and lastPoint becomes (12,0).
            lastPoint[0] = lastPoint[0] + (remainingX * t);
            lastPoint[1] = lastPoint[1] + (remainingY * t);
        }
    }

    @Override
    public void drawAt(Canvas canvas, float nextX, float nextY) {
        canvas.drawBitmap(this.brushBitmap, nextX - halfWidth, nextY - halfHeight, null);
    }

    // Renders the tinted source bitmap scaled into the brush bitmap.
    public final void redraw() {
        Canvas canvas = this.scratchCanvas;
        // Clears the old image first, since drawing the source only covers the pixels it touches.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float scaleX = brushBitmap.getWidth() / (float) sourceBitmap.getWidth();
        float scaleY = brushBitmap.getHeight() / (float) sourceBitmap.getHeight();
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, (Paint) paint);
        // Undoes the scale by its inverse so repeated redraws don't compound it.
        canvas.scale(1.0f / scaleX, 1.0f / scaleY);
    }
}
