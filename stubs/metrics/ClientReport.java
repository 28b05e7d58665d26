// Stand-in for datatransport's ClientMetrics (renamed) and its builder.
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class ClientReport {
    public final ReportWindow timeWindow;
    public final List<SourceMetrics> sources;
    public final OverallMetrics globals;
    public final String namespace;

    public ClientReport(ReportWindow timeWindow, List<SourceMetrics> sources, OverallMetrics globals, String namespace) {
        this.timeWindow = timeWindow;
        this.sources = sources;
        this.globals = globals;
        this.namespace = namespace;
    }

    /**
     * Only public fields, unlike datatransport's builder, which has setters and build().
     */
    public static final class Builder {
        public ReportWindow timeWindow;
        public final List<SourceMetrics> sources = new ArrayList<>();
        public OverallMetrics globals;
        public String namespace;
    }
}
