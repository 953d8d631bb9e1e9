package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Holds the app's "MyPref" preferences (i), which App sets at start-up. As androidx TypefaceCompat's
 * implementation (app.typeface.TypefaceFactory.impl), d builds a typeface from font infos.
 */
public class e_2 {
    public static SharedPreferences i;

    public Typeface d(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
