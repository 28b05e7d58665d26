// Stand-in for ironSource's demand-only interstitial callbacks.
package com.ironsource.mediationsdk.demandOnly;

public interface ISDemandOnlyInterstitialListener {
    default void onInterstitialAdReady(String instanceId) { }
    /**
     * Errors are plain Objects here, not ironSource's IronSourceError.
     */
    default void onInterstitialAdLoadFailed(String instanceId, Object error) { }
    default void onInterstitialAdOpened(String instanceId) { }
    default void onInterstitialAdClosed(String instanceId) { }
    default void onInterstitialAdShowFailed(String instanceId, Object error) { }
    default void onInterstitialAdClicked(String instanceId) { }
}
