// Stand-in for Chartboost's rewarded ad: an interstitial that rewards when shown.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;

public class Rewarded extends Interstitial {
    public Rewarded(String location, RewardedCallback callback) { super(location, callback); }
}
