package sorting;

/** A keyed entry; FileComparator mode 2 orders these by key. */
public final class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
