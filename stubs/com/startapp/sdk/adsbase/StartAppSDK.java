// Stand-in for the StartApp (Start.io) SDK: StartAppSDK; keeps the app id it is given (no ads are personalised here).
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private static String appId;

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    /** The app id given to init, or null before it. */
    public static String getAppId() {
        return appId;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
    }
}
