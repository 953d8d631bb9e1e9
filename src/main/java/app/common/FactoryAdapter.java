/*
 * Declares the four entry points into the WebView support library: its supported feature names, a
 * provider for each WebView, the profile store, and the static calls.
 */
package app.common;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** androidx.webkit's WebViewProviderFactory: the WebView support library's entry points. */
public interface FactoryAdapter {
    String[] getSupportedFeatures2();

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();
}
