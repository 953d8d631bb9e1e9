package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad ever loads): a feature switch (c), always off. */
public final class vl {
    public static final vl c = new vl();

    public Object v() {
        return Boolean.FALSE;
    }
}
