// Stand-in for AppLovin MAX: MaxRewardedAd; showing a loaded ad grants its reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit id, as MAX keeps them. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAds.load(adUnitId, listener, loaded -> ad = loaded);
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Fires every callback at once with no video shown, unlike MAX, which rewards only after the
     * user watches.
     */
    public void showAd() {
        MaxAd shown = ad;
        if (shown == null || listener == null) return;
        ad = null;
        MaxAds.post(() -> {
            listener.onAdDisplayed(shown);
            listener.onRewardedVideoStarted(shown);
            listener.onRewardedVideoCompleted(shown);
            listener.onUserRewarded(shown, new MaxReward() { });
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        INSTANCES.remove(adUnitId);
        listener = null;
    }
}
