/*
 * Touches build one Stroke at a time: down starts it with the current brush settings, move extends
 * it, and up finishes it and adds it to paths. onDraw paints the finished strokes in order and
 * then the one in progress, so later strokes cover earlier ones. Brush changes affect only strokes
 * started afterwards.
 */
package com.android.screen.recorder.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The whiteboard: each finger stroke becomes a path drawn with the brush colour, size and alpha it
 * was started with. paths holds what is shown, undonePaths what undo took away.
 */
public class DrawingView extends View {
    /**
     * Elements must be Stroke objects, since onDraw casts each one.
     */
    public final ArrayList paths = new ArrayList();
    public final ArrayList undonePaths = new ArrayList();

    private Stroke currentStroke;
    private int brushColor = Color.BLACK;
    private float brushSize;
    private int brushAlpha = 255;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default width is 10 dp, for example 30 px at density 3.
        setSizeForBrush(10);
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    /** Size in dp. */
    public void setSizeForBrush(int size) {
        // Stored in pixels: at density 2, a size of 10 gives 20 px.
        brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    /** Alpha from 0 (clear) to 255 (opaque). */
    public void setBrushAlpha(int alpha) {
        brushAlpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Object path : paths) {
            Stroke stroke = (Stroke) path;
            canvas.drawPath(stroke, stroke.paint);
        }
        if (currentStroke != null) {
            canvas.drawPath(currentStroke, currentStroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The brush values are copied into this stroke's own Paint now, so changing them
                // mid-stroke leaves it as it is.
                currentStroke = new Stroke(brushColor, brushSize, brushAlpha);
                currentStroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move or up with no stroke begun, such as after an earlier up, is ignored.
                if (currentStroke != null) {
                    currentStroke.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    // The up point is joined as well; a tap with no move gives a zero-length line,
                    // which the round cap draws as a dot.
                    currentStroke.lineTo(x, y);
                    paths.add(currentStroke);
                    currentStroke = null;
                }
                break;
            default:
                // Other actions, cancel among them, are not handled, so an unfinished stroke stays
                // drawn until the next down replaces it.
                return false;
        }
        invalidate();
        return true;
    }

    /** A path with the paint it is drawn with. */
    public static final class Stroke extends Path {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Stroke(int color, float size, int alpha) {
            paint.setColor(color);
            // Alpha is set after the colour because setColor also sets the alpha from the colour's
            // top byte.
            paint.setAlpha(alpha);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }
}
