package w6;

import android.content.Context;

import ads.NativeAdCallback;

/** Ad stand-in (no ad SDK here; no ad ever loads): AdLoader.Builder; b = forNativeAd, c = withAdListener, a = build. */
public final class c_2 {
    public final Context context;

    public c_2(Context context, String adUnitId) {
        this.context = context;
    }

    public void b(NativeAdCallback callback) {
    }

    public void c(Object adListener) {
    }

    public d_2 a() {
        return new d_2(context);
    }
}
