package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

import store.events.ProviderAdapter;

/** androidx AccessibilityNodeProviderCompat's platform provider, which forwards to compat. */
public class NodeProviderCompat extends AccessibilityNodeProvider {
    public final ProviderAdapter compat;

    public NodeProviderCompat(ProviderAdapter compat) {
        this.compat = compat;
    }
}
