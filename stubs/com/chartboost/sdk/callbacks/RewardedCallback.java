// Stand-in for Chartboost's rewarded callbacks.
package com.chartboost.sdk.callbacks;

public interface RewardedCallback extends InterstitialCallback {
    default void onRewardEarned(Object ad) { }
}
