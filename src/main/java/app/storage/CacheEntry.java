/*
 * Holds the per-key state of a DiskLruCache entry: the value lengths, plus one committed file and
 * one temporary file for each of the cache's valueCount values. lengthsToString renders the
 * lengths as space-separated text.
 */
package app.storage;

import java.io.File;

public final class CacheEntry {
    public final DiskLruCache cache;

    public final String key;

    public final long[] lengths;

    public final File[] cleanFiles;

    public final File[] dirtyFiles;

    public boolean dirty;

    public CacheEditor currentEditor;

    /**
     * One file pair per value index: for key "k", index 0 uses "k.0" and "k.0.tmp" in cache.directory.
     */
    public CacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder sb = new StringBuilder(key).append('.');
        // truncateTo marks the end of "key.", so each loop pass resets the builder to that point
        // before appending the next index.
        int truncateTo = sb.length();
        for (int i = 0; i < valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(cache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, sb.toString());
            sb.setLength(truncateTo);
        }
    }

    /**
     * A space goes before each length, so lengths {10, 20} give " 10 20" and an empty array gives
     * "".
     */
    public final String lengthsToString() {
        StringBuilder builder = new StringBuilder();
        for (long length : lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
