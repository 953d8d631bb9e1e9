package com.google.android.gms.internal.measurement;

import android.content.Context;

import emoji.FontResult;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig.create (the default font-provider config). This
 * build has no such config to hand out, so i() answers null: no font provider available.
 */
public final class d5_2 {
    public static FontResult i(Context context) {
        return null;
    }
}
