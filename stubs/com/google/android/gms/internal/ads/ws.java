package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): a loaded native ad. */
public final class ws {
}
