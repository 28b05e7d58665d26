// Stand-in for myTarget's rewarded ad: loads when asked; a show is clicked, grants the reward and is dismissed.
package com.my.target.ads;

import android.content.Context;

public class RewardedAd {
    public interface RewardedAdListener {
        default void onLoad(RewardedAd ad) { }
        default void onNoAd(String reason, RewardedAd ad) { }
        default void onDisplay(RewardedAd ad) { }
        default void onClick(RewardedAd ad) { }
        default void onDismiss(RewardedAd ad) { }
        default void onReward(Object reward, RewardedAd ad) { }
    }

    public final int slotId;
    private RewardedAdListener listener;
    private boolean loaded;

    public RewardedAd(int slotId, Context context) { this.slotId = slotId; }

    public void setListener(RewardedAdListener listener) { this.listener = listener; }
    public void load() {
        loaded = !networks.Fill.noFill;
        if (listener == null) return;
        if (loaded) listener.onLoad(this); else listener.onNoAd("No ad", this);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) { listener.onDisplay(this); listener.onClick(this); listener.onReward("reward", this); listener.onDismiss(this); }
    }
}
