package com.android.screen.recorder.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.screen.GradientCircleView;
import app.screen.PointerView;

import kotlin.jvm.functions.Function2;

import util.ColorUtils;

/**
 * Colour wheel: the hue runs round the circle and the saturation grows from the white centre to the
 * edge. Touching it moves the pointer and calls the listener with the colour and its hex.
 */
public class ColorPickerView extends FrameLayout {
    public final GradientCircleView palette;
    public final PointerView pointer;
    private Function2<? super Integer, ? super String, ?> colorListener;
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        palette = new GradientCircleView(context, null);
        pointer = new PointerView(context, null);
        addView(palette, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pointer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setColorListener(Function2<? super Integer, ? super String, ?> listener) {
        colorListener = listener;
    }

    public int getColor() {
        return color;
    }

    /** Shows the colour on the wheel; the listener is not called. */
    public void setColor(int color) {
        this.color = color;
        placePointer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The palette takes its centre and radius in its own onSizeChanged, which runs in the
        // layout pass after this one, so the pointer is placed once that is done.
        post(this::placePointer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (palette.radius <= 0f) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float dx = event.getX() - palette.centerX;
        float dy = event.getY() - palette.centerY;
        double distance = Math.hypot(dx, dy);
        float saturation = (float) Math.min(distance / palette.radius, 1.0);
        // The sweep gradient turns clockwise from red at 3 o'clock through magenta, so the hue
        // is 360 minus the clockwise angle.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        float hue = (float) ((360.0 - angle) % 360.0);
        color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        placePointer();
        if (colorListener != null) {
            colorListener.invoke(color, ColorUtils.toHex(color));
        }
        return true;
    }

    private void placePointer() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(360.0 - hsv[0]);
        float distance = hsv[1] * palette.radius;
        pointer.setCurrentPoint(new PointF(palette.centerX + (float) (distance * Math.cos(angle)),
                palette.centerY + (float) (distance * Math.sin(angle))));
    }
}
