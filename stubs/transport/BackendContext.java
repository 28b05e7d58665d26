// Stand-in for datatransport's TransportContext (renamed): backend name, priority and extras.
package transport;

import priority.PriorityCodes;

/**
 * Has no value equality, unlike TransportContext, so two stubs with equal fields are not equal.
 */
public final class BackendContext {
    private final String backendName;
    private final PriorityCodes priority;
    private final byte[] extras;

    public BackendContext(String backendName, PriorityCodes priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public PriorityCodes getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }
}
