package com.google.android.gms.internal.ads;

/** Ad stand-in (no ad ever loads): the ad-event listener given to an ad loader; it gets no events. */
public final class hf0 {
    public final int kind;
    public final Object target;

    public hf0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
