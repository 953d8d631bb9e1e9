package com.google.android.gms.internal.ads;

import android.content.Context;

/** Ad stand-in (no ad ever loads): the ads feature flags and their set-up, which does nothing. */
public final class tk {
    public static final qk tc = new qk();

    public static void a(Context context) {
    }
}
