package com.raed.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.brush.Brush;
import brush.BrushSettings;
import drawing.BitmapSnapshot;
import drawing.UndoRedoStack;

/**
 * Stand-in for com.raed.drawingview.DrawingView (not served by any registry): a transparent canvas
 * drawn on by touch with the brush its settings choose; the eraser clears what it touches. Each
 * stroke saves a snapshot to F, the undo and redo lists that app.floating.DrawingActionListener
 * works on: x is the picture, w its canvas, J the paint that puts a snapshot back, I is set while
 * the picture is cleared and G.w while a stroke is drawn.
 */
public class DrawingView extends View {
    private final BrushSettings brushSettings;
    private final Paint erasePaint = new Paint();
    private final float[] lastPoint = new float[2];
    public final UndoRedoStack F = new UndoRedoStack();
    public final Stroke G = new Stroke();
    public Bitmap x = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    public Canvas w = new Canvas(x);
    public boolean I;
    public final Paint J = new Paint();

    /** The stroke in progress: w is set from touch down to touch up. */
    public static final class Stroke {
        public boolean w;
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushSettings = new BrushSettings(context.getResources().getDisplayMetrics().density);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        J.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = x;
        x = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.w = new Canvas(x);
        this.w.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        viewCanvas.drawBitmap(x, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Canvas canvas = w;
        Brush brush = brushSettings.current();
        boolean erasing = brushSettings.mode == BrushSettings.ERASER;
        int layer = erasing ? canvas.saveLayer(null, erasePaint) : -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                F.addAction(new BitmapSnapshot(Bitmap.createBitmap(x), new Rect(0, 0, x.getWidth(), x.getHeight())));
                I = false;
                G.w = true;
                lastPoint[0] = event.getX();
                lastPoint[1] = event.getY();
                brush.drawAt(canvas, lastPoint[0], lastPoint[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    brush.drawSpaced(canvas, lastPoint, event.getHistoricalX(i), event.getHistoricalY(i));
                }
                brush.drawSpaced(canvas, lastPoint, event.getX(), event.getY());
                break;
            default:
                G.w = false;
                break;
        }
        if (layer >= 0) {
            canvas.restoreToCount(layer);
        }
        invalidate();
        return true;
    }
}
