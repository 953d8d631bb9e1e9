package com.bumptech.glide;

import android.content.Context;

/** Glide under its shrunk name: d = with. */
public final class b_2 {

    public static o_2 d(Context context) {
        return new o_2(Glide.get(context), Glide.with(context), context);
    }
}
