// Stand-in for myTarget's interstitial: loads when asked; shows once loaded: displayed, clicked, played, dismissed.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd {
    public interface InterstitialAdListener {
        default void onLoad(InterstitialAd ad) { }
        default void onNoAd(String reason, InterstitialAd ad) { }
        default void onDisplay(InterstitialAd ad) { }
        default void onClick(InterstitialAd ad) { }
        default void onDismiss(InterstitialAd ad) { }
        default void onVideoCompleted(InterstitialAd ad) { }
    }

    public final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) { this.slotId = slotId; }

    public void setListener(InterstitialAdListener listener) { this.listener = listener; }
    public void load() {
        loaded = !networks.Fill.noFill;
        if (listener == null) return;
        if (loaded) listener.onLoad(this); else listener.onNoAd("No ad", this);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) { listener.onDisplay(this); listener.onClick(this); listener.onVideoCompleted(this); listener.onDismiss(this); }
    }
}
