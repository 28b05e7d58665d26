package app.mediation;

import com.chartboost.sdk.callbacks.RewardedCallback;

/**
 * Rewarded-ad callback constructed with a rewarded callback holder.
 */
public final class ChartboostRewardedListener implements RewardedCallback {

    public ChartboostRewardedListener(final RewardedCallbackHolder rewardedCallbackHolder) {

    }
}
