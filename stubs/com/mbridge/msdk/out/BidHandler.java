// Stand-in part (no SDK type): what Mintegral's bid interstitial and rewarded handlers share: a bid's ad loads unless a test asked for no fill; a loaded one shows once.
package com.mbridge.msdk.out;

public abstract class BidHandler<L> {
    public final String unitId;
    protected L listener;
    private boolean loaded;

    protected BidHandler(String unitId) { this.unitId = unitId; }

    public void playVideoMute(int mute) { }
    public void loadFromBid(String token) {
        loaded = !networks.Fill.noFill;
        if (listener != null) loaded(listener, loaded);
    }
    public boolean isBidReady() { return loaded; }
    public void showFromBid() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) shown(listener);
    }

    protected abstract void loaded(L listener, boolean filled);
    protected abstract void shown(L listener);
}
