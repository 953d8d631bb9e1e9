package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.signature.AndroidResourceSignature;

/** Glide's RequestBuilder for drawables under its shrunk name, with the members the app calls. */
public final class l_2 extends RequestBuilder<Drawable> {

    private final Context context;

    public l_2(Glide glide, o_2 requestManager, Class<Drawable> transcodeClass, Context context) {
        super(glide, requestManager.manager, transcodeClass, context);
        this.context = context;
    }

    /** v = applyResourceThemeAndSignature: v(A(resId)) is load(Integer). */
    public l_2 v(l_2 builder) {
        return (l_2) builder.theme(context.getTheme()).signature(AndroidResourceSignature.obtain(context));
    }

    /** A = load. */
    public l_2 A(Object model) {
        return (l_2) load(model);
    }

    /** i = placeholder. */
    public l_2 i(int resourceId) {
        return (l_2) placeholder(resourceId);
    }

    /** o = skipMemoryCache. */
    public l_2 o(boolean skip) {
        return (l_2) skipMemoryCache(skip);
    }

    /** y = into. */
    public void y(ImageView view) {
        into(view);
    }
}
