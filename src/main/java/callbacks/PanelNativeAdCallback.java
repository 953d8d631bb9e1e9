package fa;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.ws;

import ads.NativeAdCallback;
import app.floating.FloatingPanel;

/**
 * A callback class serving several roles; code picks the role. 8: a native ad for the result
 * screen arrived (first the FloatingPanel, second its TemplateView) and is shown there while the
 * panel is still on the screen.
 */
public final class IndexedCallback implements NativeAdCallback {
    public final int code;
    public final Object first;
    public final Object second;

    public IndexedCallback(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onNativeAdLoaded(ws nativeAd) {
        if (((FloatingPanel) first).attachedView != null) {
            ((TemplateView) second).setNativeAd(nativeAd);
        }
    }
}
