// Stand-in for datatransport's LogSourceMetrics (renamed): the dropped events of one log source.
package metrics;

import java.util.List;

public final class SourceMetrics {
    public final String name;
    public final List<DroppedEvents> dropped;

    public SourceMetrics(String name, List<DroppedEvents> dropped) {
        this.name = name;
        this.dropped = dropped;
    }
}
