package app.storage;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * Glide's DiskLruCache (final there): w is the directory, C the value count per entry, E the
 * journal writer (null once closed), G the count of redundant journal operations.
 */
public abstract class DiskLruCache {
    public File w;
    public int C;
    public Writer E;
    public int G;

    /** Evicts entries until the cache fits its maximum size. */
    public abstract void s() throws IOException;

    /** Whether the journal has grown enough to be rebuilt. */
    public abstract boolean i();

    /** Rewrites the journal without its redundant operations. */
    public abstract void q() throws IOException;
}
