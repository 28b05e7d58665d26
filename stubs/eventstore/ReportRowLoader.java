// Stand-in for datatransport's SQLiteEventStore (renamed): its cursor helper and default encoding.
package eventstore;

import android.database.Cursor;

import format.DbQuery;

public class ReportRowLoader {
    public static final DbQuery defaultEncoding = new DbQuery("proto");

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
}
