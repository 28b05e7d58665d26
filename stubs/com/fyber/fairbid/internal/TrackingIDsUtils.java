// Stand-in for FairBid's tracking ids: the install id (kept in preferences) and this run's session id (b).
package com.fyber.fairbid.internal;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class TrackingIDsUtils {
    public final String b = UUID.randomUUID().toString();
    private final SharedPreferences prefs;

    public TrackingIDsUtils(Context context) { prefs = context.getSharedPreferences("com.fyber.fairbid.tracking", Context.MODE_PRIVATE); }

    public synchronized String getInstallId() {
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
