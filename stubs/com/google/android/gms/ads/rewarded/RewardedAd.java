// Stand-in for the Google Mobile Ads SDK: RewardedAd; showing it grants its reward (one unit).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(adUnitId, callback, () -> new RewardedAd() { });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is fixed at one of type "reward" here, while the SDK gives the amount and
        // type set for the ad unit.
        present(() -> listener.onUserEarnedReward(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "reward";
            }
        }));
    }
}
