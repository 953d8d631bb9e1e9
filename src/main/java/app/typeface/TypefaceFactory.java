/*
 * Uses one shared instance to build a Typeface from resolved font infos and a style, delegating
 * the work to TypefaceCompat.
 */
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/** androidx TypefaceCompat: impl builds typefaces from font infos. */
public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // The null argument is the CancellationSignal, so this build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
