package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ws;

import nativead.StyleBuilder;

/** Ad stand-in (no ad SDK here; no ad ever loads): the native-ad template view, an empty frame. */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(StyleBuilder styles) {
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    /** Shows an ad; none ever arrives, so there is nothing to show. */
    public void setNativeAd(ws nativeAd) {
    }
}
