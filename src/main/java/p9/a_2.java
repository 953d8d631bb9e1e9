package p9;

import com.google.android.material.shape.CornerSize;

/** Material's AbsoluteCornerSize (final there) under its shrunk name: the same size for any bounds. */
public final class a_2 implements CornerSize {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(android.graphics.RectF bounds) {
        return size;
    }
}
