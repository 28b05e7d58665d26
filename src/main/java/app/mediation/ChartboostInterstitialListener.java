/*
 * Adapts Chartboost interstitial callbacks onto a RewardedCallbackHolder, forwarding load, show,
 * click and dismiss events without inspecting them.
 */
package app.mediation;

import com.chartboost.sdk.callbacks.InterstitialCallback;

public final class ChartboostInterstitialListener implements InterstitialCallback {
    private final RewardedCallbackHolder ad;

    /**
     * The cache completes the ad's fetch; the show events go to its display.
     */
    public ChartboostInterstitialListener(ChartboostCachedInterstitialAd ad) {
        this.ad = new RewardedCallbackHolder(ad, ad.getFetchFuture(), ad.getAdDisplay());
    }

    /**
     * Only the error string is forwarded; the cached object argument is dropped, so the holder
     * alone decides whether the load succeeded.
     */
    @Override public void onAdLoaded(Object cached, String error) { ad.onLoaded(error); }
    @Override public void onAdShown(Object shown) { ad.onShown(); }
    @Override public void onAdClicked(Object clicked) { ad.onClick(); }
    @Override public void onAdDismiss(Object dismissed) { ad.onClosed(); }
}
