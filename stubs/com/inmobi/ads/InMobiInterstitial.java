// Stand-in for InMobi's interstitial: loads its markup when asked; shows once loaded: displayed, clicked, its reward unlocked (for a rewarded one), dismissed.
package com.inmobi.ads;

import android.content.Context;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import java.util.Map;

public class InMobiInterstitial {
    public final long placementId;
    private InterstitialAdEventListener listener;
    private Map<String, String> extras;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) { this.placementId = placementId; this.listener = listener; }

    public void setExtras(Map<String, String> extras) { this.extras = extras; }
    public void setListener(InterstitialAdEventListener listener) { this.listener = listener; }

    public void load(byte[] markup) {
        ready = markup.length > 0 && !networks.Fill.noFill;
        if (ready) listener.onAdLoadSucceeded(this); else listener.onAdLoadFailed(this, markup.length > 0 ? "No fill" : "empty markup");
    }

    public boolean isReady() { return ready; }

    /**
     * Plays no ad here: it fires displayed, clicked, rewards unlocked and dismissed at once, the
     * reward even for a non-rewarded ad.
     */
    public void show() {
        if (!ready) return;
        ready = false;
        listener.onAdDisplayed(this);
        listener.onAdClicked(this);
        listener.onRewardsUnlocked(this);
        listener.onAdDismissed(this);
    }
}
