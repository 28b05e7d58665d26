// Stand-in for datatransport's SynchronizationException (renamed).
package sync;

public class SyncTimeoutException extends RuntimeException {
    public SyncTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
