// Stand-in part (no SDK type): what Verve HyBid's interstitial and rewarded ads share: a load fills unless a test asked for none; a ready ad shows once.
package net.pubnative.lite.sdk;

public abstract class FullscreenAd<L> {
    public final String appToken, zoneId;
    private final L listener;
    private boolean ready;

    protected FullscreenAd(String appToken, String zoneId, L listener) { this.appToken = appToken; this.zoneId = zoneId; this.listener = listener; }

    public void load() {
        ready = !networks.Fill.noFill;
        if (listener != null) loaded(listener, ready);
    }
    public boolean isReady() { return ready; }
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener != null) shown(listener);
    }

    protected abstract void loaded(L listener, boolean filled);
    protected abstract void shown(L listener);
}
