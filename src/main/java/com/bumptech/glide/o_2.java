package com.bumptech.glide;

import android.content.Context;

/**
 * The RequestManager that Glide.with returns, with the Glide instance (w) and the context (x) that
 * a request builder is made from.
 */
public final class o_2 {
    public final Glide w;
    public final RequestManager manager;
    public final Context x;

    public o_2(Glide glide, RequestManager manager, Context context) {
        this.w = glide;
        this.manager = manager;
        this.x = context;
    }
}
