// Stand-in for Mintegral's bid interstitial handler: loads a bid's ad and shows it.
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
    public void loadFromBid(String token) { loaded = true; if (listener != null) listener.onResourceLoadSuccess(unitId); }
    public boolean isBidReady() { return loaded; }
    public void showFromBid() { if (!loaded) return; loaded = false; if (listener != null) listener.onAdShow(unitId); }
}
