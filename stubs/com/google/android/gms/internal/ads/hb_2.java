package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): a value JobCompat wraps in an Optional. */
public final class hb_2 {
}
