// Stand-in for Chartboost's interstitial: caches when asked; a cached one shows, is clicked (rewards, if rewarded) and is dismissed.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;

public class Interstitial {
    public final String location;
    private final InterstitialCallback callback;
    private boolean cached;

    public Interstitial(String location, InterstitialCallback callback) { this.location = location; this.callback = callback; }

    public void cache() { cached = !networks.Fill.noFill; callback.onAdLoaded(this, cached ? null : "No ad found"); }
    public boolean isCached() { return cached; }

    public void show() {
        if (!cached) return;
        cached = false;
        callback.onAdShown(this);
        callback.onAdClicked(this);
        if (callback instanceof RewardedCallback) ((RewardedCallback) callback).onRewardEarned(this);
        callback.onAdDismiss(this);
    }
}
