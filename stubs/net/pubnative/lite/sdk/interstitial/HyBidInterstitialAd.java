// Stand-in for Verve HyBid's interstitial: loads when asked and tells its listener; shows once loaded (an impression, a click, dismissed).
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;

public class HyBidInterstitialAd {
    public interface Listener {
        default void onInterstitialLoaded() { }
        default void onInterstitialLoadFailed(Throwable error) { }
        default void onInterstitialImpression() { }
        default void onInterstitialDismissed() { }
        default void onInterstitialClick() { }
    }

    private final Listener listener;
    public final String appToken, zoneId;
    private boolean ready;

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) { this(context, null, zoneId, listener); }
    public HyBidInterstitialAd(Context context, String appToken, String zoneId, Listener listener) { this.appToken = appToken; this.zoneId = zoneId; this.listener = listener; }

    public void load() {
        ready = !networks.Fill.noFill;
        if (listener == null) return;
        if (ready) listener.onInterstitialLoaded(); else listener.onInterstitialLoadFailed(new Exception("No fill"));
    }
    public boolean isReady() { return ready; }
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener == null) return;
        listener.onInterstitialImpression();
        listener.onInterstitialClick();
        listener.onInterstitialDismissed();
    }
    public void destroy() { ready = false; }
}
