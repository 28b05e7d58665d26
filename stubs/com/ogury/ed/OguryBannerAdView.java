// Stand-in for Ogury's banner view: loads when asked and tells its listener, and of its clicks.
package com.ogury.ed;

import android.content.Context;
import android.widget.FrameLayout;

public class OguryBannerAdView extends FrameLayout {
    private String adUnitId;
    private OguryBannerAdListener listener;

    public OguryBannerAdView(Context context) { super(context); }

    public void setAdUnit(String adUnitId) { this.adUnitId = adUnitId; }
    public void setListener(OguryBannerAdListener listener) { this.listener = listener; }
    /**
     * Answers at once without any request, unlike Ogury, which loads asynchronously.
     */
    public void loadAd() {
        if (listener == null) return;
        if (networks.Fill.noFill) { listener.onAdError(new com.ogury.core.OguryError(2008, "No ad")); return; }
        OguryBannerAdListener l = listener;
        setOnClickListener(v -> l.onAdClicked());
        l.onAdLoaded();
    }
    public void destroy() { removeAllViews(); }
}
