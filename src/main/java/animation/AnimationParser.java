package animation;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** Lottie's LottieCompositionFactory: parses an animation now; a non-null key caches it by that key. */
public final class AnimationParser {
    public static AnimationComposition fromJsonStream(InputStream stream, String cacheKey) {
        return new AnimationComposition(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    public static AnimationComposition fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        return new AnimationComposition(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }
}
