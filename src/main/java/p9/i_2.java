package p9;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;

/** Material's MaterialShapeDrawable under its shrunk name: l, p and o as mapped below. */
public final class i_2 extends MaterialShapeDrawable {

    public i_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** l = initializeElevationOverlay. */
    public void l(Context context) {
        initializeElevationOverlay(context);
    }

    /** p = setFillColor. */
    public void p(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    /** o = setElevation. */
    public void o(float elevation) {
        setElevation(elevation);
    }
}
