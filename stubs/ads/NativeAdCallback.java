package ads;

import com.google.android.gms.internal.ads.ws;

/** Ad stand-in (no ad SDK here; no ad ever loads): NativeAd.OnNativeAdLoadedListener. */
public interface NativeAdCallback {
    void onNativeAdLoaded(ws nativeAd);
}
