package accessibility;

import store.events.ProviderAdapter;

/** The API 26 form of NodeProviderCompat. */
public class NodeProviderApi26 extends NodeProviderCompat {
    public NodeProviderApi26(ProviderAdapter compat) {
        super(compat);
    }
}
