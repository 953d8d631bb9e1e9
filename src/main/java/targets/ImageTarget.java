/*
 * Glide's callback takes the bitmap and a transition, and this class hands only the bitmap on to
 * the one-argument method that subclasses implement.
 */
package targets;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide's CustomTarget for a bitmap, whose onResourceReady gets just the resource. */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    public ImageTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The cast to Object selects the abstract overload rather than calling this method again.
        onResourceReady((Object) resource);
    }

    public abstract void onResourceReady(Object resource);
}
