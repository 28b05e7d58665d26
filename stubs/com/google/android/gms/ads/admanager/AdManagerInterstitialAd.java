// Stand-in for the Google Mobile Ads SDK: AdManagerInterstitialAd (Google Ad Manager).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        load(adUnitId, callback, () -> new AdManagerInterstitialAd() { });
    }
}
