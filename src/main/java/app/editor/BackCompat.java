/*
 * Static one-call wrappers that register a back-invoked callback, cast an object to that callback
 * type, and read the initial-URI extra from an intent as a Uri.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback handler) {
        // Overlay priority lets this handler take back events ahead of default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, handler);
    }

    public static OnBackInvokedCallback toBackCallback(Object o) {
        return (OnBackInvokedCallback) o;
    }

    public static Object getInitialUri(Intent intent) {
        return intent.getParcelableExtra("android.provider.extra.INITIAL_URI", Uri.class);
    }
}
