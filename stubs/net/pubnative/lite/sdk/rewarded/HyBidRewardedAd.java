// Stand-in for Verve HyBid's rewarded ad: loads when asked; a show is clicked, grants the reward and closes.
package net.pubnative.lite.sdk.rewarded;

import android.content.Context;
import net.pubnative.lite.sdk.FullscreenAd;

public class HyBidRewardedAd extends FullscreenAd<HyBidRewardedAd.Listener> {
    public interface Listener {
        default void onRewardedLoaded() { }
        default void onRewardedLoadFailed(Throwable error) { }
        default void onRewardedOpened() { }
        default void onRewardedClosed() { }
        default void onRewardedClick() { }
        default void onReward() { }
    }

    public HyBidRewardedAd(Context context, String zoneId, Listener listener) { this(context, null, zoneId, listener); }
    public HyBidRewardedAd(Context context, String appToken, String zoneId, Listener listener) { super(appToken, zoneId, listener); }

    @Override protected void loaded(Listener l, boolean filled) { if (filled) l.onRewardedLoaded(); else l.onRewardedLoadFailed(new Exception("No fill")); }
    /**
     * Show fires all four at once; in HyBid, click, reward and close wait for the user.
     */
    @Override protected void shown(Listener l) { l.onRewardedOpened(); l.onRewardedClick(); l.onReward(); l.onRewardedClosed(); }
}
