package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

/** androidx helpers under a shrunk name: s is TypefaceCompatUtil.mmap (a font file mapped to memory), b is bundleOf(). */
public final class z3_2 {
    public static MappedByteBuffer s(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }

    public static Bundle b() {
        return new Bundle();
    }
}
