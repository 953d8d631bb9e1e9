package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): b registers a na_2 listener. */
public interface ma_2 {
    void b(na_2 listener);
}
