// Stand-in for AppLovin MAX: the load common to its ads (stand-in part). An ad unit id loads; an empty one fails.
// Listeners hear it on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

final class MaxAds {
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Loads on the main looper; hands the ad to {@code loaded}, then to the listener, or tells the listener of the failure. */
    static void load(String adUnitId, MaxAdListener listener, Consumer<MaxAd> loaded) {
        post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                MaxError error = () -> "Invalid ad unit id";
                listener.onAdLoadFailed(adUnitId, error);
            } else {
                MaxAd ad = new MaxAd() { };
                loaded.accept(ad);
                listener.onAdLoaded(ad);
            }
        });
    }
}
