// Stand-in part (no SDK type): what myTarget's interstitial and rewarded ads share: a load fills unless a test asked for none; a loaded ad shows once.
package com.my.target.ads;

abstract class FullscreenAd<L> {
    public final int slotId;
    private L listener;
    private boolean loaded;

    FullscreenAd(int slotId) { this.slotId = slotId; }

    public void setListener(L listener) { this.listener = listener; }
    public void load() {
        loaded = !networks.Fill.noFill;
        if (listener != null) loaded(listener, loaded);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) shown(listener);
    }

    abstract void loaded(L listener, boolean filled);
    abstract void shown(L listener);
}
