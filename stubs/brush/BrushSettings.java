package brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.brush.BitmapBrush;
import app.brush.Brush;
import app.brush.OvalBrush;
import app.brush.ScatterBitmapBrush;

/**
 * Stand-in for the brush settings of the drawing library com.raed.drawingview (not served by any
 * registry): which brush draws (mode: 0 pen, 1 pencil, 2 calligraphy, 3 airbrush, 4 eraser), in
 * which colour and at which size (0 to 1). The brushes are the app's, in app.brush.
 */
public final class BrushSettings {
    public static final int PEN = 0;
    public static final int ERASER = 4;
    public final Brush[] brushes;
    public int mode = PEN;
    public int color = Color.BLACK;
    public float size = 0.3f;
    /** Redrawn when the settings change (the size preview). */
    public View preview;

    public BrushSettings(float density) {
        int small = Math.max(1, (int) (2 * density));
        int large = Math.max(small + 1, (int) (40 * density));
        Bitmap dot = dot(64, false);
        Bitmap soft = dot(64, true);
        brushes = new Brush[]{
                new BitmapBrush(dot, small, large),
                new ScatterBitmapBrush(soft, small, large / 2),
                new OvalBrush(small, large, 20),
                new ScatterBitmapBrush(soft, small * 4, large * 2),
                new BitmapBrush(dot, small * 4, large * 2)};
        apply();
    }

    private static Bitmap dot(int diameter, boolean soft) {
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(soft ? 0x55000000 : Color.BLACK);
        new Canvas(bitmap).drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        return bitmap;
    }

    public Brush current() {
        return brushes[mode];
    }

    public void setMode(int mode) {
        this.mode = mode;
        apply();
    }

    public void setColor(int color) {
        this.color = color;
        apply();
    }

    public void setSize(float size) {
        this.size = size;
        apply();
    }

    private void apply() {
        Brush brush = current();
        brush.setFraction(size);
        brush.setTint(mode == ERASER ? Color.BLACK : color);
        if (preview != null) {
            preview.invalidate();
        }
    }
}
