package com.google.android.gms.internal.measurement;

/** A measurement service's wrapped connection result. */
public final class k4_2 {
    public final Object result;

    public k4_2(Object result) {
        this.result = result;
    }
}
