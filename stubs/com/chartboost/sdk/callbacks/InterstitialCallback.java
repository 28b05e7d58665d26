// Stand-in for Chartboost's interstitial callbacks (a load's error is null when it cached).
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback {
    default void onAdLoaded(Object ad, String error) { }
    default void onAdShown(Object ad) { }
    default void onAdClicked(Object ad) { }
    default void onAdDismiss(Object ad) { }
}
