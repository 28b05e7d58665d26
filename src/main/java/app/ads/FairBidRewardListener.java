/*
 * Records FairBid rewarded events in a shared RewardedState. An available ad sets adReady and a
 * completion sets rewardEarned, while every other callback does nothing.
 */
package app.ads;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

public final class FairBidRewardListener implements RewardedListener {
    public final RewardedState rewardedState;

    public FairBidRewardListener(RewardedState rewardedState) {
        this.rewardedState = rewardedState;
    }

    @Override
    public void onRequestStart(String placementId) {

    }

    @Override
    public void onAvailable(String placementId) {
        // Nothing in this listener clears adReady; onUnavailable leaves it unchanged.
        rewardedState.adReady = true;
    }

    @Override
    public void onUnavailable(String placementId) {

    }

    @Override
    public void onShow(String placementId, ImpressionData impressionData) {
    }

    @Override
    public void onShowFailure(String placementId, ImpressionData impressionData) {

    }

    @Override
    public void onClick(String placementId) {

    }

    @Override
    public void onHide(String placementId) {

    }

    @Override
    public void onCompletion(String placementId, boolean completed) {
        // Sets rewardEarned on every completion callback; the completed argument is not consulted.
        rewardedState.rewardEarned = true;
    }
}
