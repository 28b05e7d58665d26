// Stand-in for datatransport's SQLiteEventStore (renamed): its database with the store's tables, its settings,
// the dropped-event counts it keeps and its cursor helper.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import format.DbQuery;
import metrics.DroppedEvents;
import priority.PriorityCodes;
import provider.ValueProvider;
import storage.StoreConfig;
import transport.BackendContext;

public class ReportRowLoader {
    public static final DbQuery defaultEncoding = new DbQuery("proto");
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1)",
        "CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))",
        "CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
        "CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER PRIMARY KEY)"};

    private final SQLiteDatabase db;
    public final StoreConfig config;
    public final Clock clock;
    public final ValueProvider<String> namespaceProvider;

    public ReportRowLoader(SQLiteDatabase db, StoreConfig config, Clock clock, ValueProvider<String> namespaceProvider) {
        // The tables are created here on the database passed in, with no schema version or
        // upgrades, unlike datatransport, whose schema manager opens the database and migrates it.
        for (String table : SCHEMA) {
            db.execSQL(table);
        }
        this.db = db;
        this.config = config;
        this.clock = clock;
        this.namespaceProvider = namespaceProvider;
    }

    public SQLiteDatabase database() {
        return db;
    }

    /** Deletes the events stored more than a week ago; returns how many. */
    public int cleanUp() {
        // The age is fixed at seven days and config is not read, and the deleted events are not
        // counted as dropped, unlike datatransport, which takes the age from its config and
        // records those events as too old.
        return db.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(clock.now() - 7L * 24 * 3600 * 1000)});
    }

    /** Adds count to the events of the log source dropped for the reason. */
    public void recordDroppedEvents(long count, DroppedEvents.Reason reason, String logSource) {
        SQLiteStatement update = db.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.ordinal());
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    new Object[] {logSource, reason.ordinal(), count});
        }
    }

    /** The id of the stored context with the same backend, priority and extras, or null. */
    public static Long findContextId(SQLiteDatabase db, BackendContext context) {
        String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), 0);
        String[] args = extras == null
                ? new String[] {context.getBackendName(), String.valueOf(PriorityCodes.toInt(context.getPriority()))}
                : new String[] {context.getBackendName(), String.valueOf(PriorityCodes.toInt(context.getPriority())), extras};
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND "
                + (extras == null ? "extras IS NULL" : "extras = ?"), args);
        return (Long) useCursor(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Reads the cursor with the reader, then closes it. */
    public static Object useCursor(Cursor cursor, RowSource reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface RowSource<T, R> {
        R apply(T input);
    }

    public interface Clock {
        long now();
    }

    /** One metadata entry of a stored event. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metadata && ((Metadata) o).name.equals(name) && ((Metadata) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return name.hashCode() * 31 + value.hashCode();
        }
    }
}
