// Stand-in for a datatransport row reader (renamed lambda group): kind 21 counts the events of each
// (count, transport_name) row as dropped after too many attempts.
package callbacks;

import android.database.Cursor;

import eventstore.ReportRowLoader;
import metrics.DroppedEvents;

public final class CursorConsumer implements ReportRowLoader.RowSource<Cursor, Object> {
    private final ReportRowLoader store;
    public final int kind;

    public CursorConsumer(ReportRowLoader store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            store.recordDroppedEvents(cursor.getInt(0), DroppedEvents.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }
}
