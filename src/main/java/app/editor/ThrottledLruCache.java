/*
 * One class with four roles, chosen by constructor, each giving its own meaning to the three
 * fields. Kind 4 makes a size-bounded cache over an access-ordered LinkedHashMap that evicts least
 * recently used entries. Any other kind makes a rate gate that reports whether an interval has
 * passed. The FileChannel constructor views a file region fed to message digests, and the
 * no-argument constructor collects failures and rethrows the first after a grace period.
 */
package app.editor;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.sv1;
import com.google.android.gms.internal.ads.u9_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.CacheEntry;

public class ThrottledLruCache implements u9_2 {
    /**
     * Cache map, gate lock, FileChannel or first pending Exception, depending on the role.
     */
    public Object backing;
    /**
     * Maximum total size, gate interval in milliseconds, region start offset or failure deadline,
     * depending on the role.
     */
    public long interval;

    /**
     * Current total size, time of the last allowed call, region length, or now plus 50 ms after a
     * tolerated failure.
     */
    public long lastTime;

    public ThrottledLruCache() {
        // Long.MIN_VALUE + 1 marks both as unset; recordFailure tests interval against it.
        this.interval = -9223372036854775807L;
        this.lastTime = -9223372036854775807L;
    }

    @Override
    public long a_4() {
        return this.lastTime;
    }

    public synchronized Object lookup(Object key) {
        // get on an access-ordered map moves the key to the most recently used end, so lookups
        // shield entries from eviction.
        CacheEntry cacheEntry = (CacheEntry) ((LinkedHashMap) this.backing).get(key);
        if (cacheEntry == null) {
            return null;
        }
        return cacheEntry.value;
    }

    /**
     * Each entry counts as 1, so the limit is an entry count unless a subclass overrides this.
     */
    public int sizeOf(Object value) {
        return 1;
    }

    @Override
    public void d(MessageDigest[] digests, long offset, int length) throws IOException {
        FileChannel fileChannel = (FileChannel) this.backing;
        long start = this.interval + offset;
        MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, start, (long) length);
        buffer.load();
        // update(ByteBuffer) consumes the buffer, so the position is reset before each digest and
        // every digest sees all length bytes.
        for (MessageDigest digest : digests) {
            ((Buffer) buffer).position(0);
            digest.update(buffer);
        }
    }

    public void onEntryRemoved(Object key, Object value) {
    }

    public synchronized Object put(Object key, Object value) {
        int sizeOf = sizeOf(value);
        long entrySize = (long) sizeOf;
        long maxSize = this.interval;
        Object previous = null;
        // An entry at least as large as the limit is reported as removed and not stored; with unit
        // sizes, a limit of 1 stores nothing.
        if (entrySize >= maxSize) {
            onEntryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.lastTime += entrySize;
        }
        CacheEntry cacheEntry = (CacheEntry) ((LinkedHashMap) this.backing).put(key, value == null ? null : new CacheEntry(sizeOf, value));
        if (cacheEntry != null) {
            this.lastTime -= (long) cacheEntry.size;
            if (!((Object) cacheEntry.value).equals(value)) {
                onEntryRemoved(key, cacheEntry.value);
            }
        }
        // Example: with limit 3 holding a, b and c, putting d raises the total to 4 and evicts
        // whichever of the others was used least recently.
        trimToSize(this.interval);
        if (cacheEntry != null) {
            previous = cacheEntry.value;
        }
        return previous;
    }

    public synchronized void trimToSize(long maxSize) {
        while (this.lastTime > maxSize) {
            // A fresh iterator each pass starts at the head, the least recently used entry.
            Iterator iterator = ((LinkedHashMap) this.backing).entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            CacheEntry cacheEntry = (CacheEntry) entry.getValue();
            this.lastTime -= (long) cacheEntry.size;
            Object key = entry.getKey();
            iterator.remove();
            onEntryRemoved(key, cacheEntry.value);
        }
    }

    public void recordFailure(Exception failure) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Exception pending = (Exception) this.backing;
        if (pending == null) {
            this.backing = failure;
        }
        // The deadline is set once, 200 ms after a failure, and only while sv1.X.get() is zero or
        // less.
        if (this.interval == -9223372036854775807L && sv1.X.get() <= 0) {
            this.interval = elapsedRealtime + 200;
        }
        long deadline = this.interval;
        // Example: a first failure at 1000 ms sets the deadline to 1200 and lastTime to 1050; a
        // failure at 1250 throws the first with the second suppressed and resets all state.
        if (deadline == -9223372036854775807L || elapsedRealtime < deadline) {
            this.lastTime = elapsedRealtime + 50;
        } else {
            Exception first = (Exception) this.backing;
            if (first != failure) {
                first.addSuppressed(failure);
            }
            Exception toThrow = (Exception) this.backing;
            this.backing = null;
            this.interval = -9223372036854775807L;
            this.lastTime = -9223372036854775807L;
            throw sneakyThrow(toThrow);
        }
    }

    public boolean isIntervalElapsed() {
        boolean elapsed;
        // Shares its lock with setInterval. Because lastTime starts at Long.MIN_VALUE, the first
        // call returns true for any non-negative interval.
        synchronized (((Object) this.backing)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.lastTime + this.interval <= elapsedRealtime) {
                this.lastTime = elapsedRealtime;
                elapsed = true;
            } else {
                elapsed = false;
            }
        }
        return elapsed;
    }

    public void setInterval(long interval) {
        synchronized (this.backing) {
            this.interval = interval;
        }
    }

    public ThrottledLruCache(int kind, long limit) {

        if (kind != 4) {
            lastTime = Long.MIN_VALUE;
            backing = new Object();
            interval = limit;
        } else {

            // The true flag selects access order, which eviction relies on.
            this.backing = new LinkedHashMap(100, 0.75f, true);
            this.interval = limit;
        }
    }

    public ThrottledLruCache(FileChannel fileChannel, long start, long length) {
        this.backing = fileChannel;
        this.interval = start;
        this.lastTime = length;
    }

    public ThrottledLruCache(int kind) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
