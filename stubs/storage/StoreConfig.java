// Stand-in for datatransport's EventStoreConfig (renamed): storage and inline payload limits.
package storage;

/**
 * Keeps only the storage and per-row blob limits, not the other settings of datatransport's
 * EventStoreConfig.
 */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10 * 1024 * 1024, 80 * 1024);
    private final long maxStorageBytes;
    private final int maxBlobBytes;

    public StoreConfig(long maxStorageBytes, int maxBlobBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytes = maxBlobBytes;
    }

    public long getMaxStorageBytes() {
        return maxStorageBytes;
    }

    public int getMaxBlobBytes() {
        return maxBlobBytes;
    }
}
