/*
 * Listener for AppLovin MAX rewarded ads. A successful load sets adReady in the shared
 * RewardedState, a failed load is only logged, and the other callbacks change no state.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public final class MaxRewardListener implements MaxRewardedAdListener {
    public final RewardedState rewardedState;

    public MaxRewardListener(RewardedState rewardedState) {
        this.rewardedState = rewardedState;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        rewardedState.adReady = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // adReady is not cleared here, so a value set by an earlier successful load stays.
        Log.e("AdNetwork__Rewarded", "onAdLoadFailed: " + error);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Handler() with no arguments binds to the calling thread's Looper; the runnable posted
        // here has an empty body.
        new Handler().postDelayed(() -> {

        }, 5000);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }
}
