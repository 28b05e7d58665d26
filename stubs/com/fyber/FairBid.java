// Stand-in for the FairBid SDK (Digital Turbine/Fyber): its public entry, FairBid.configureForAppId(..).start(..).
package com.fyber;

import android.app.Activity;

public final class FairBid {
    private static String startedAppId;

    private final String appId;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    public void start(Activity activity) {
        startedAppId = appId;
    }

    /** Whether start has run, with an app id. */
    public static boolean hasStarted() {
        return startedAppId != null;
    }
}
