package app.storage;

/** Glide's DiskLruCache.Editor: the edit in progress on an entry. */
public abstract class CacheEditor {
}
