// Stand-in for Ogury's interstitial: loads when asked; shows once loaded.
package com.ogury.ed;

import android.content.Context;

public class OguryInterstitialAd {
    public final String adUnitId;
    protected OguryAdListener listener;
    private boolean loaded;

    public OguryInterstitialAd(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public void setListener(OguryAdListener listener) { this.listener = listener; }
    public void load() { loaded = true; if (listener != null) listener.onAdLoaded(); }
    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) { listener.onAdDisplayed(); shown(); }
    }

    protected void shown() { }
}
