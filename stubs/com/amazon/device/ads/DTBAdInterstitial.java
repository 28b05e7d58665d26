// Stand-in for Amazon APS's interstitial: fetches a bid's ad and tells its listener; a shown one opens, is clicked, plays to its end and closes.
package com.amazon.device.ads;

import android.content.Context;

public class DTBAdInterstitial {
    private final DTBAdInterstitialListener listener;
    private boolean loaded;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) { this.listener = listener; }

    public void fetchAd(String bidInfo) {
        loaded = !networks.Fill.noFill;
        if (loaded) listener.onAdLoaded(null); else listener.onAdFailed(null);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpen(null);
        listener.onImpressionFired(null);
        listener.onAdClicked(null);
        listener.onVideoCompleted(null);
        listener.onAdClosed(null);
    }
}
