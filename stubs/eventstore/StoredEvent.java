// Stand-in for datatransport's PersistedEvent (renamed): a stored event with its row id and context.
package eventstore;

import transport.BackendContext;
import transport.LoggedEvent;

public final class StoredEvent {
    public final long id;
    public final BackendContext context;
    public final LoggedEvent event;

    public StoredEvent(long id, BackendContext context, LoggedEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
