// Stand-in for the Google Mobile Ads SDK: BaseAdView, the banner view; a request with an ad unit id and a size loads; a loaded banner reports its clicks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads on the main looper; the listener set by then hears the result. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) return;
            if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                adListener.onAdFailedToLoad(LoadAdError.noAdUnit());
            } else if (networks.Fill.noFill) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                setOnClickListener(v -> adListener.onAdClicked());
                setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
