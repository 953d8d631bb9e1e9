package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad ever loads): an ads feature flag. */
public final class qk {
}
