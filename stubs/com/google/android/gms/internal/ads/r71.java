package com.google.android.gms.internal.ads;

import android.database.Cursor;
import android.net.Uri;

/** androidx FontProvider's ContentQueryWrapper under a shrunk name (not an ads type): query the provider, then close it. */
public interface r71 {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
