package com.google.android.gms.internal.ads;

/** Kotlin string concatenation under another name (not an ads type): k joins two values, l three. */
public final class fm1 {
    public static String k(String first, Object second) {
        return first + second;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }
}
