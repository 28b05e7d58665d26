/*
 * AdMob rewarded load callback: on success it stores the ad in RewardedState, marks it ready and
 * attaches a content callback that only logs.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedState rewardedState;

    public RewardedLoadCallback(RewardedState rewardedState) {
        this.rewardedState = rewardedState;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        rewardedState.adReady = true;
        // The ad object is kept so that it can be shown later from the shared state.
        rewardedState.rewardedAd = ad;
        // Attached at load time, so the callback is in place before any show.
        ad.setFullScreenContentCallback(new RewardedContentCallback());
        Log.d("TAG", "Ad was loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Failure is only logged; adReady and rewardedAd keep their earlier values.
        Log.d("ADMOB_REWARD__", adError.toString());
    }
}
