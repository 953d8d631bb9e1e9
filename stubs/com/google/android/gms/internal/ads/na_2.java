package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): a listener registered with ma_2. */
public interface na_2 {
}
