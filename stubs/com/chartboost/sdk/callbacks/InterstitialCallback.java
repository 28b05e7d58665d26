// Stand-in for Chartboost's interstitial callbacks.
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback {
    default void onAdLoaded(Object ad) { }
    default void onAdShown(Object ad) { }
    default void onAdClicked(Object ad) { }
    default void onAdDismiss(Object ad) { }
}
