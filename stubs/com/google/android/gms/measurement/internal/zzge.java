// Stand-in for Play services measurement's service holder (renamed internal): its logger at warning level.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzge {
    public Monitor zzay() {
        return new Monitor();
    }

    public static final class Monitor {
        public Level zzk() {
            return new Level();
        }
    }

    public static final class Level {
        public void zza(String message) {
            Log.w("FA", message);
        }
    }
}
