// Stand-in for myTarget's interstitial: loads when asked; shows once loaded: displayed, clicked, played, dismissed.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd extends FullscreenAd<InterstitialAd.InterstitialAdListener> {
    public interface InterstitialAdListener {
        default void onLoad(InterstitialAd ad) { }
        default void onNoAd(String reason, InterstitialAd ad) { }
        default void onDisplay(InterstitialAd ad) { }
        default void onClick(InterstitialAd ad) { }
        default void onDismiss(InterstitialAd ad) { }
        default void onVideoCompleted(InterstitialAd ad) { }
    }

    public InterstitialAd(int slotId, Context context) { super(slotId); }

    @Override void loaded(InterstitialAdListener listener, boolean filled) { if (filled) listener.onLoad(this); else listener.onNoAd("No ad", this); }
    /**
     * Show fires display, click, completion and dismiss at once; real myTarget reports each as it
     * happens.
     */
    @Override void shown(InterstitialAdListener listener) { listener.onDisplay(this); listener.onClick(this); listener.onVideoCompleted(this); listener.onDismiss(this); }
}
