/*
 * Immutable settings for an event store, with value equality: storage cap, load batch size,
 * critical-section timeout, event age for clean-up and blob size per row. DEFAULT holds 10485760
 * bytes (10 MiB), batches of 200, a 10000 ms timeout, 604800000 ms (7 days) and 81920 bytes (80
 * KiB) per row.
 */
package store.events;

import text.Strings;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760, 200, 10000, 604800000, 81920);
    public final long eventCleanUpAgeMs;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final int maxBlobByteSizePerRow;
    public final long maxStorageSizeInBytes;

    /**
     * Parameter order differs from field declaration order: storage size comes first and blob size
     * last, as in DEFAULT.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAgeMs, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAgeMs = eventCleanUpAgeMs;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventStoreConfig)) {
            return false;
        }
        EventStoreConfig other = (EventStoreConfig) obj;
        return this.maxStorageSizeInBytes == other.maxStorageSizeInBytes && this.loadBatchSize == other.loadBatchSize && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && this.eventCleanUpAgeMs == other.eventCleanUpAgeMs && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow;
    }

    public final int hashCode() {
        long storageSize = this.maxStorageSizeInBytes;
        long cleanUpAge = this.eventCleanUpAgeMs;
        // Each field is folded in by xor and then multiplied by 1000003. Long fields first xor
        // their high and low 32-bit halves, so equal configs give equal hashes.
        return ((((((((((int) ((storageSize >>> 32) ^ storageSize)) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        builder.append(this.maxStorageSizeInBytes);
        builder.append(", loadBatchSize=");
        builder.append(this.loadBatchSize);
        builder.append(", criticalSectionEnterTimeoutMs=");
        builder.append(this.criticalSectionEnterTimeoutMs);
        // The label drops the Ms suffix of the field.
        builder.append(", eventCleanUpAge=");
        builder.append(this.eventCleanUpAgeMs);
        builder.append(", maxBlobByteSizePerRow=");
        return Strings.appendAndBuild(this.maxBlobByteSizePerRow, "}", builder);
    }
}
