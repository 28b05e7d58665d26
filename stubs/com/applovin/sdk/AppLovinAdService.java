// Stand-in for the AppLovin SDK: AppLovinAdService; a zone's next ad loads on the main looper (no fill: code 204).
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {
    public static final int NO_FILL = 204;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (networks.Fill.noFill) listener.failedToReceiveAd(NO_FILL);
            else listener.adReceived(new AppLovinAd() { });
        });
    }
}
