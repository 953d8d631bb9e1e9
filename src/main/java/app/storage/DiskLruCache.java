package app.storage;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * Glide's DiskLruCache (final there): directory, valueCount per entry, journalWriter (null once
 * closed) and redundantOpCount, the count of redundant journal operations.
 */
public abstract class DiskLruCache {
    public File directory;
    public int valueCount;
    public Writer journalWriter;
    public int redundantOpCount;

    /** Evicts entries until the cache fits its maximum size. */
    public abstract void trimToSize() throws IOException;

    /** Whether the journal has grown enough to be rebuilt. */
    public abstract boolean journalRebuildRequired();

    /** Rewrites the journal without its redundant operations. */
    public abstract void rebuildJournal() throws IOException;
}
