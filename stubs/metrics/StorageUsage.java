// Stand-in for datatransport's StorageMetrics (renamed): bytes used and allowed.
package metrics;

public final class StorageUsage {
    public final long current;
    public final long max;

    public StorageUsage(long current, long max) {
        this.current = current;
        this.max = max;
    }
}
