package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Ad stand-in (no ad SDK here; no ad ever loads): the SDK's Handler on a given looper. code is the merged-class id. */
public class aw0 extends Handler {
    public aw0(Looper looper, int code, boolean flag) {
        super(looper);
    }
}
