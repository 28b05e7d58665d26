// Stand-in for datatransport's DefaultScheduler (renamed): where events are stored and upload work is scheduled.
package scheduling;

import transport.BackendContext;
import transport.LoggedEvent;

public class DispatchScheduler {
    public final Store store;
    public final WorkScheduler workScheduler;

    public DispatchScheduler(Store store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }

    public interface Store {
        void persist(BackendContext context, LoggedEvent event);
    }

    public interface WorkScheduler {
        void schedule(BackendContext context, int attempt);
    }
}
