package p9;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Material's ShapeAppearanceModel.Builder (final there) under its shrunk name, with the four corner
 * sizes as fields (e top-left, f top-right, g bottom-right, h bottom-left); a = build.
 */
public final class l_2 {
    public final ShapeAppearanceModel model;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;

    public l_2(ShapeAppearanceModel model) {
        this.model = model;
        this.e = model.getTopLeftCornerSize();
        this.f = model.getTopRightCornerSize();
        this.g = model.getBottomRightCornerSize();
        this.h = model.getBottomLeftCornerSize();
    }

    public ShapeAppearanceModel a() {
        return model.toBuilder().setTopLeftCornerSize(e).setTopRightCornerSize(f)
                .setBottomRightCornerSize(g).setBottomLeftCornerSize(h).build();
    }
}
