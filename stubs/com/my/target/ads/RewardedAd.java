// Stand-in for myTarget's rewarded ad: loads when asked; a show is clicked, grants the reward and is dismissed.
package com.my.target.ads;

import android.content.Context;

public class RewardedAd extends FullscreenAd<RewardedAd.RewardedAdListener> {
    public interface RewardedAdListener {
        default void onLoad(RewardedAd ad) { }
        default void onNoAd(String reason, RewardedAd ad) { }
        default void onDisplay(RewardedAd ad) { }
        default void onClick(RewardedAd ad) { }
        default void onDismiss(RewardedAd ad) { }
        default void onReward(Object reward, RewardedAd ad) { }
    }

    public RewardedAd(int slotId, Context context) { super(slotId); }

    @Override void loaded(RewardedAdListener listener, boolean filled) { if (filled) listener.onLoad(this); else listener.onNoAd("No ad", this); }
    /**
     * Every show fires onClick in this stub, unlike myTarget's rewarded ad, which reports a click
     * only when the user taps.
     */
    @Override void shown(RewardedAdListener listener) { listener.onDisplay(this); listener.onClick(this); listener.onReward("reward", this); listener.onDismiss(this); }
}
