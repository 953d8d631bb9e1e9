/*
 * Draws a ring marker at a point that callers move with setCurrentPoint, which redraws at once.
 * setPointerRadius stores the new size, which is used on the next redraw.
 */
package app.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PointerView extends View {
    public float pointerRadius;
    public PointF currentPoint;
    public Paint paint;

    public PointerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public PointerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        currentPoint = new PointF();
        // A half-transparent dark ring, so the colour under it stays visible.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.BLACK);
        setAlpha(0.5f);
        // 30 dp converted to pixels, for example 90 px at density 3.
        pointerRadius = 30f * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The ring is drawn at two thirds of pointerRadius, about 59 px at density 3.
        canvas.drawCircle(currentPoint.x, currentPoint.y, pointerRadius * 0.66F, this.paint);
    }

    public final void setCurrentPoint(PointF point) {
        Intrinsics.checkNotNullParameter(point, "point");
        currentPoint = point;
        invalidate();
    }

    public final void setPointerRadius(float radius) {
        this.pointerRadius = radius;
    }
}
