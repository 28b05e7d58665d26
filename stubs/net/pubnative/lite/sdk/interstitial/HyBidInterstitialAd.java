// Stand-in for Verve HyBid's interstitial: loads when asked and tells its listener; shows once loaded (an impression, a click, dismissed).
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;
import net.pubnative.lite.sdk.FullscreenAd;

public class HyBidInterstitialAd extends FullscreenAd<HyBidInterstitialAd.Listener> {
    public interface Listener {
        default void onInterstitialLoaded() { }
        default void onInterstitialLoadFailed(Throwable error) { }
        default void onInterstitialImpression() { }
        default void onInterstitialDismissed() { }
        default void onInterstitialClick() { }
    }

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) { this(context, null, zoneId, listener); }
    public HyBidInterstitialAd(Context context, String appToken, String zoneId, Listener listener) { super(appToken, zoneId, listener); }

    @Override protected void loaded(Listener l, boolean filled) { if (filled) l.onInterstitialLoaded(); else l.onInterstitialLoadFailed(new Exception("No fill")); }
    /**
     * Show fires impression, click and dismissal at once; in HyBid, click and dismissal wait for
     * the user.
     */
    @Override protected void shown(Listener l) { l.onInterstitialImpression(); l.onInterstitialClick(); l.onInterstitialDismissed(); }
}
