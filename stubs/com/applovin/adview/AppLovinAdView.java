// Stand-in for the AppLovin SDK: AppLovinAdView, a banner view; loading delivers an ad (and shows it) on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;

    public AppLovinAdView(Context context) { super(context); }

    public void setAdLoadListener(AppLovinAdLoadListener listener) { loadListener = listener; }
    public void setAdClickListener(AppLovinAdClickListener listener) { clickListener = listener; }
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { displayListener = listener; }

    /**
     * Unlike the AppLovin SDK, which can report failedToReceiveAd, this stub never fails: it
     * always delivers a blank ad, then reports it displayed.
     */
    public void loadNextAd() {
        AppLovinAd ad = new AppLovinAd() { };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.adReceived(ad);
            if (displayListener != null) displayListener.adDisplayed(ad);
        });
    }

    /** A tap on the banner. */
    @Override public boolean performClick() {
        if (clickListener != null) clickListener.adClicked(new AppLovinAd() { });
        return super.performClick();
    }
}
