package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushSettings;

/**
 * Stand-in for com.raed.drawingview.BrushView (not served by any registry): shows a dot as large as
 * the chosen brush, in its colour, while the size is being changed.
 */
public class BrushView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BrushSettings brushSettings;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        brushSettings = drawingView.getBrushSettings();
        brushSettings.preview = this;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (brushSettings == null) {
            return;
        }
        paint.setColor(brushSettings.mode == BrushSettings.ERASER ? Color.GRAY : brushSettings.color);
        float radius = Math.max(brushSettings.current().size, 2) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
