package callbacks;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.ws;

import ads.NativeAdCallback;
import app.floating.FloatingPanel;

/**
 * A native ad for the result screen arrived: it is shown in the panel's TemplateView while the
 * panel is still on the screen.
 */
public final class PanelNativeAdCallback implements NativeAdCallback {
    public final FloatingPanel panel;
    public final TemplateView templateView;

    public PanelNativeAdCallback(FloatingPanel panel, TemplateView templateView) {
        this.panel = panel;
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(ws nativeAd) {
        if (panel.attachedView != null) {
            templateView.setNativeAd(nativeAd);
        }
    }
}
