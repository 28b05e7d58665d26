/*
 * Adapts Chartboost rewarded callbacks to a RewardedCallbackHolder, forwarding each event with its
 * SDK argument dropped; only the load callback passes anything on, its error string, unchanged.
 */
package app.mediation;

import com.chartboost.sdk.callbacks.RewardedCallback;

public final class ChartboostRewardedListener implements RewardedCallback {
    private final RewardedCallbackHolder holder;

    public ChartboostRewardedListener(final RewardedCallbackHolder rewardedCallbackHolder) {
        holder = rewardedCallbackHolder;
    }

    @Override public void onAdLoaded(Object cached, String error) { holder.onLoaded(error); }
    @Override public void onAdShown(Object shown) { holder.onShown(); }
    @Override public void onAdClicked(Object clicked) { holder.onClick(); }
    @Override public void onRewardEarned(Object reward) { holder.onReward(); }
    @Override public void onAdDismiss(Object dismissed) { holder.onClosed(); }
}
