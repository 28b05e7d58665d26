// Stand-in for the AppLovin SDK: AppLovinInterstitialAdDialog; showing reports displayed, a click, then hidden on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AppLovinInterstitialAdDialog {
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * Unlike AppLovin's dialog, this shows nothing and fakes a user click; without a display
     * listener it does nothing at all.
     */
    public void showAndRender(AppLovinAd ad) {
        if (ad == null || displayListener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            if (clickListener != null) clickListener.adClicked(ad);
            displayListener.adHidden(ad);
        });
    }
}
