package common;

import android.content.Context;

import editor.UMPOnConsentListener;

/**
 * Ad stand-in (no ad or consent SDK here; no ad ever loads): gathers ad consent and starts the ad
 * SDK. With no SDK there is nothing to ask or start.
 */
public final class AdConsentManager {
    private static final AdConsentManager INSTANCE = new AdConsentManager();

    public static AdConsentManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, UMPOnConsentListener listener) {
    }
}
