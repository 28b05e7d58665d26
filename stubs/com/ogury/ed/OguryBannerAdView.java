// Stand-in for Ogury's banner view: loads when asked and tells its listener.
package com.ogury.ed;

import android.content.Context;
import android.widget.FrameLayout;

public class OguryBannerAdView extends FrameLayout {
    private String adUnitId;
    private OguryBannerAdListener listener;

    public OguryBannerAdView(Context context) { super(context); }

    public void setAdUnit(String adUnitId) { this.adUnitId = adUnitId; }
    public void setListener(OguryBannerAdListener listener) { this.listener = listener; }
    public void loadAd() { if (listener != null) listener.onAdLoaded(); }
    public void destroy() { removeAllViews(); }
}
