// Stand-in for datatransport's GlobalMetrics (renamed).
package metrics;

public final class OverallMetrics {
    public final StorageUsage storage;

    public OverallMetrics(StorageUsage storage) {
        this.storage = storage;
    }
}
