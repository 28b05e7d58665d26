// Stand-in for datatransport's SynchronizationGuard (renamed): work run under its lock.
package sync;

public class LockGuard {
    /** Runs the work under the guard's lock. */
    public synchronized void runGuarded(Runnable work) {
        work.run();
    }

    public interface Block<T> {
        T perform();
    }
}
