// Stand-in for datatransport's SynchronizationGuard (renamed): work run under its lock.
package sync;

public class LockGuard {
    public interface Block<T> {
        T perform();
    }
}
