/*
 * Draws a colour-wheel disc: a sweep gradient runs through the hues around the centre, and a
 * radial gradient laid over it fades from white at the middle to clear at the rim. onSizeChanged
 * sets the centre, radius and both shaders. Until it has run, the radius is zero and the paints
 * have no shader.
 */
package app.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GradientCircleView extends View {
    public int[] gradientColors;
    public float centerX;
    public float centerY;
    public float radius;
    public Paint sweepPaint;
    public Paint radialPaint;

    public GradientCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public GradientCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The colours start and end with red, so the sweep has no seam where the angle wraps
        // round.
        gradientColors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.sweepPaint);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.radialPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        int availableWidth = w - getPaddingLeft() - getPaddingRight();
        int availableHeight = h - getPaddingTop() - getPaddingBottom();
        // The radius fits the smaller padded side: a 400x300 view with 20 padding on every side
        // gives min(360, 260) = 260, so the radius is 130.
        int sizeConstraint = Math.min(availableWidth, availableHeight);

        this.radius = sizeConstraint * 0.5f;
        // Padding larger than the view makes the radius negative; the centre and shaders then keep
        // their previous values.
        if(radius < 0.0f)
            return;

        // The centre is taken from the full width and height, not the padded area, so uneven
        // padding does not move the circle.
        this.centerX = (float) w * 0.5f;
        this.centerY = (float) h * 0.5f;
        this.sweepPaint.setShader(new SweepGradient(this.centerX, this.centerY, this.gradientColors, null));
        // White center fading to fully transparent white at the edge
        this.radialPaint.setShader(new RadialGradient(this.centerX, this.centerY, this.radius, -1, 0xFFFFFF, Shader.TileMode.CLAMP));
    }
}
