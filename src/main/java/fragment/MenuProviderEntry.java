package fragment;

/** A menu provider registered with a toolbar; handleMenuItem is true when it took the selected item. */
public final class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    public interface Provider {
        boolean handleMenuItem();
    }
}
