// Stand-in for a HyprMX placement: loads when asked; shows once loaded.
package com.hyprmx.android.sdk.placement;

public class Placement {
    public final String name;
    private PlacementListener listener;
    private boolean available;

    public Placement(String name) { this.name = name; }

    public void setPlacementListener(PlacementListener listener) { this.listener = listener; }
    public void loadAd() {
        available = !networks.Fill.noFill;
        if (listener == null) return;
        if (available) listener.onAdAvailable(this); else listener.onAdNotAvailable(this);
    }
    public boolean isAdAvailable() { return available; }

    /**
     * Plays no ad here: it calls started, a fixed reward for rewarded listeners, then closed, all
     * at once.
     */
    public void showAd() {
        if (!available) { if (listener != null) listener.onAdDisplayError(this, "not available"); return; }
        available = false;
        if (listener != null) {
            listener.onAdStarted(this);
            if (listener instanceof RewardedPlacementListener) ((RewardedPlacementListener) listener).onAdRewarded(this, "reward", 1);
            listener.onAdClosed(this, true);
        }
    }
}
