// Stand-in for InMobi's banner callbacks.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiBanner;

public abstract class BannerAdEventListener {
    public void onAdLoadSucceeded(InMobiBanner ad) { }
    public void onAdLoadFailed(InMobiBanner ad, String error) { }
    public void onAdClicked(InMobiBanner ad) { }
    public void onAdImpression(InMobiBanner ad) { }
}
