package app.typeface;

/** androidx TypefaceCompat: impl builds typefaces from font infos. */
public final class TypefaceFactory {
    public static final com.bumptech.glide.e_2 impl = new com.bumptech.glide.e_2();
}
