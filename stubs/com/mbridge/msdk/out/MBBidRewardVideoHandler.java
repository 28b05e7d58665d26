// Stand-in for Mintegral's bid rewarded video handler: loads a bid's ad; a shown one is clicked and closes with the user's reward.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler {
    public final String unitId;
    private RewardVideoListener listener;
    private boolean loaded;
    private int mute;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) { this.unitId = unitId; }

    public void playVideoMute(int mute) { this.mute = mute; }
    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }
    public void loadFromBid(String token) {
        loaded = !networks.Fill.noFill;
        if (listener == null) return;
        if (loaded) listener.onVideoLoadSuccess(unitId); else listener.onVideoLoadFail(unitId, "No fill");
    }
    public boolean isBidReady() { return loaded; }
    public void showFromBid() { if (!loaded) return; loaded = false; if (listener != null) { listener.onAdShow(unitId); listener.onVideoAdClicked(unitId); listener.onAdClose(unitId, "reward"); } }
}
