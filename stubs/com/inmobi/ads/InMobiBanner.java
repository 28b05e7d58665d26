// Stand-in for InMobi's banner: loads its markup when asked and tells its listener, and of its clicks.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;
import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public final long placementId;
    private BannerAdEventListener listener;
    private Map<String, String> extras;

    public InMobiBanner(Context context, long placementId) { super(context); this.placementId = placementId; }

    public void setExtras(Map<String, String> extras) { this.extras = extras; }
    /**
     * Ignored here; InMobi's banner turns its timed refresh on or off.
     */
    public void setEnableAutoRefresh(boolean on) { }
    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void load(byte[] markup) {
        if (listener == null) return;
        if (markup.length == 0 || networks.Fill.noFill) { listener.onAdLoadFailed(this, markup.length == 0 ? "empty markup" : "No fill"); return; }
        BannerAdEventListener l = listener;
        setOnClickListener(v -> l.onAdClicked(this));
        l.onAdLoadSucceeded(this);
    }

    public void destroy() { removeAllViews(); }
}
