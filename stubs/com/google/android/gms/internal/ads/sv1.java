package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

/** Ad stand-in (no ad SDK here; no ad ever loads): X counts the audio sinks still being released. */
public final class sv1 {
    public static final AtomicInteger X = new AtomicInteger();
}
