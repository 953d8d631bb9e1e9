package app.cache;

/** Glide's LruCache.Entry: a cached value with its size. */
public final class CacheEntry {
    public final int size;
    public final Object value;

    public CacheEntry(int size, Object value) {
        this.size = size;
        this.value = value;
    }
}
