// Stand-in for datatransport's EventInternal (renamed): one event to send, and its builder.
package transport;

import java.util.Map;

public final class LoggedEvent {
    private final String transportName;
    private final long eventMillis;
    private final long uptimeMillis;
    private final PayloadBytes payload;
    private final Integer code;
    private final Map<String, String> metadata;

    LoggedEvent(Builder b) {
        transportName = b.transportName;
        eventMillis = b.eventMillis;
        uptimeMillis = b.uptimeMillis;
        payload = b.payload;
        code = b.code;
        metadata = b.metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public PayloadBytes getPayload() {
        return payload;
    }

    public Integer getCode() {
        return code;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        String transportName;
        PayloadBytes payload;

        public Builder setTransportName(String name) {
            transportName = name;
            return this;
        }

        public Builder setPayload(PayloadBytes payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Builds without checks, unlike EventInternal's builder, which throws
         * IllegalStateException when the transport name, payload, times or metadata are unset.
         */
        public LoggedEvent build() {
            return new LoggedEvent(this);
        }
    }
}
