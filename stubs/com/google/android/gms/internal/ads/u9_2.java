package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.security.MessageDigest;

/** Ad stand-in (no ad SDK here; no ad ever loads): a data source of a known size (a_4) whose ranges feed message digests (d). */
public interface u9_2 {
    long a_4();

    void d(MessageDigest[] digests, long offset, int length) throws IOException;
}
