package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

/** Ad stand-in (no ad SDK here; no ad ever loads): the SDK's ExecutorService. */
public interface ww extends ExecutorService {
}
