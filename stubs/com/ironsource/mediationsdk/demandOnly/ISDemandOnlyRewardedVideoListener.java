// Stand-in for ironSource's demand-only rewarded callbacks.
package com.ironsource.mediationsdk.demandOnly;

public interface ISDemandOnlyRewardedVideoListener {
    default void onRewardedVideoAdLoadSuccess(String instanceId) { }
    /**
     * Errors are plain Objects here, not ironSource's IronSourceError.
     */
    default void onRewardedVideoLoadFailed(String instanceId, Object error) { }
    default void onRewardedVideoAdOpened(String instanceId) { }
    default void onRewardedVideoAdClosed(String instanceId) { }
    default void onRewardedVideoAdRewarded(String instanceId) { }
    default void onRewardedVideoAdClicked(String instanceId) { }
}
