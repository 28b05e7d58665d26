// Stand-in for InMobi's interstitial callbacks.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiInterstitial;

public abstract class InterstitialAdEventListener {
    public void onAdLoadSucceeded(InMobiInterstitial ad) { }
    public void onAdLoadFailed(InMobiInterstitial ad, String error) { }
    public void onAdDisplayed(InMobiInterstitial ad) { }
    public void onAdClicked(InMobiInterstitial ad) { }
    public void onAdDismissed(InMobiInterstitial ad) { }
    /**
     * No reward map is passed here, unlike InMobi's callback.
     */
    public void onRewardsUnlocked(InMobiInterstitial ad) { }
}
