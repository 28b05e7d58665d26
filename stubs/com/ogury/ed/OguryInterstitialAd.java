// Stand-in for Ogury's interstitial: loads when asked; shows once loaded: displayed, clicked, closed.
package com.ogury.ed;

import android.content.Context;
import com.ogury.core.OguryError;

public class OguryInterstitialAd {
    public final String adUnitId;
    protected OguryAdListener listener;
    private boolean loaded;

    public OguryInterstitialAd(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public void setListener(OguryAdListener listener) { this.listener = listener; }
    public void load() {
        loaded = !networks.Fill.noFill;
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(); else listener.onAdError(new OguryError(2008, "No ad"));
    }
    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Every show fires onAdClicked in this stub, whereas Ogury reports a click only when the
        // user taps the ad.
        if (listener != null) { listener.onAdDisplayed(); listener.onAdClicked(); shown(); listener.onAdClosed(); }
    }

    protected void shown() { }
}
