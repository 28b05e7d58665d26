// Stand-in for Mintegral's bid interstitial handler: loads a bid's ad; a shown one is clicked and closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidInterstitialVideoHandler {
    public final String unitId;
    private NewInterstitialListener listener;
    private boolean loaded;
    private int mute;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) { this.unitId = unitId; }

    public void playVideoMute(int mute) { this.mute = mute; }
    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }
    public void loadFromBid(String token) {
        loaded = !networks.Fill.noFill;
        if (listener == null) return;
        if (loaded) listener.onResourceLoadSuccess(unitId); else listener.onResourceLoadFail(unitId, "No fill");
    }
    public boolean isBidReady() { return loaded; }
    public void showFromBid() {
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        listener.onAdShow(unitId);
        listener.onAdClicked(unitId);
        listener.onAdClose(unitId, null);
    }
}
