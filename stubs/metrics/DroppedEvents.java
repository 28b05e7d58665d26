// Stand-in for datatransport's LogEventDropped (renamed): a count of events dropped for one reason.
package metrics;

public final class DroppedEvents {
    public final long count;
    public final Reason reason;

    public DroppedEvents(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }

    /** Stored by ordinal. */
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
