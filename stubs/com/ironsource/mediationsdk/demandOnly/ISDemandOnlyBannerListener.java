// Stand-in for ironSource's demand-only banner callbacks.
package com.ironsource.mediationsdk.demandOnly;

public interface ISDemandOnlyBannerListener {
    default void onBannerAdLoaded(String instanceId) { }
    /**
     * The error is any Object here, not an IronSourceError.
     */
    default void onBannerAdLoadFailed(String instanceId, Object error) { }
    default void onBannerAdShown(String instanceId) { }
    default void onBannerAdClicked(String instanceId) { }
}
