// Stand-in for datatransport's time-window reader (renamed): from the last metrics upload to now.
package storage;

import android.database.Cursor;

import eventstore.ReportRowLoader;
import metrics.ReportWindow;

public final class UploadWindowReader implements ReportRowLoader.RowSource<Cursor, ReportWindow> {
    private final long now;

    public UploadWindowReader(long now) {
        this.now = now;
    }

    @Override
    public ReportWindow apply(Cursor cursor) {
        return cursor.moveToNext() ? new ReportWindow(cursor.getLong(0), now) : null;
    }
}
