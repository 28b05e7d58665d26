// Stand-in for Verve HyBid's rewarded ad: loads when asked; a show is clicked, grants the reward and closes.
package net.pubnative.lite.sdk.rewarded;

import android.content.Context;

public class HyBidRewardedAd {
    public interface Listener {
        default void onRewardedLoaded() { }
        default void onRewardedLoadFailed(Throwable error) { }
        default void onRewardedOpened() { }
        default void onRewardedClosed() { }
        default void onRewardedClick() { }
        default void onReward() { }
    }

    private final Listener listener;
    public final String appToken, zoneId;
    private boolean ready;

    public HyBidRewardedAd(Context context, String zoneId, Listener listener) { this(context, null, zoneId, listener); }
    public HyBidRewardedAd(Context context, String appToken, String zoneId, Listener listener) { this.appToken = appToken; this.zoneId = zoneId; this.listener = listener; }

    public void load() {
        ready = !networks.Fill.noFill;
        if (listener == null) return;
        if (ready) listener.onRewardedLoaded(); else listener.onRewardedLoadFailed(new Exception("No fill"));
    }
    public boolean isReady() { return ready; }
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener == null) return;
        listener.onRewardedOpened();
        listener.onRewardedClick();
        listener.onReward();
        listener.onRewardedClosed();
    }
}
