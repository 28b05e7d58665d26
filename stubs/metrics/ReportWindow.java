// Stand-in for datatransport's TimeWindow (renamed).
package metrics;

public final class ReportWindow {
    public final long start;
    public final long end;

    public ReportWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
