/*
 * Subclasses Glide's GifDrawable without adding behaviour.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/** Glide's GifDrawable. */
public class GifImage extends GifDrawable {
    public GifImage(Context context, GifDecoder decoder, Transformation<Bitmap> transformation, int width, int height, Bitmap firstFrame) {
        // Every argument goes to GifDrawable unchanged. firstFrame is the bitmap shown before
        // decoding begins.
        super(context, decoder, transformation, width, height, firstFrame);
    }
}
