// Stand-in for a datatransport row-reader lambda (R8 placed it beside AppLovin's ExoPlayer): kind 24 reads
// the transport contexts.
package com.applovin.exoplayer2;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import eventstore.ReportRowLoader;
import priority.PriorityCodes;
import transport.BackendContext;

public final class a0_2 implements ReportRowLoader.RowSource<Cursor, List<BackendContext>> {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    /** Rows of (_id, backend_name, priority, extras), extras Base64 as written. */
    @Override
    public List<BackendContext> apply(Cursor cursor) {
        List<BackendContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new BackendContext(cursor.getString(1), PriorityCodes.of(cursor.getInt(2)),
                    extras == null ? null : Base64.decode(extras, 0)));
        }
        return contexts;
    }
}
