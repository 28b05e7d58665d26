// Stand-in for AppLovin MAX: MaxAdView (banner).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad view is ever added here, unlike MAX, which renders one.
     */
    public void loadAd() {
        MaxAds.load(adUnitId, listener, ad -> MaxAds.post(() -> listener.onAdDisplayed(ad)));
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
