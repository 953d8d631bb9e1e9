package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): c adds a na_2 listener. */
public abstract class zw {
    public abstract void c(na_2 listener);
}
