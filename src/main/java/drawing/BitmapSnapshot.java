package drawing;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** The pixels of a drawing under bounds, kept for undo or redo. */
public final class BitmapSnapshot {
    public final Bitmap bitmap;
    public final Rect bounds;

    public BitmapSnapshot(Bitmap bitmap, Rect bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
