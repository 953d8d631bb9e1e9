package com.google.android.gms.internal.ads;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

/** Ad stand-in (no ad SDK here; no ad ever loads): b supplies the exception for an absent value, c an absent value (null). */
public final class yb_2 {
    public static final Supplier<NoSuchElementException> b = NoSuchElementException::new;
    public static final Supplier c = () -> null;
}
