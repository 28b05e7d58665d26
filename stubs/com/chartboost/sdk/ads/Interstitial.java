// Stand-in for Chartboost's interstitial: caches when asked and shows once cached.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial {
    public final String location;
    private final InterstitialCallback callback;
    private boolean cached;

    public Interstitial(String location, InterstitialCallback callback) { this.location = location; this.callback = callback; }

    public void cache() { cached = true; callback.onAdLoaded(this); }
    public boolean isCached() { return cached; }
    public void show() { if (!cached) return; cached = false; callback.onAdShown(this); }
}
