// Stand-in for the Google Mobile Ads SDK: the common part of its full-screen ads (interstitial, rewarded).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    /** Loads on the main looper: an ad unit id gives an ad, an empty one the invalid-request error. */
    protected static <T> void load(String adUnitId, AdLoadCallback<T> callback, Supplier<T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) callback.onAdFailedToLoad(LoadAdError.noAdUnit());
            else if (networks.Fill.noFill) callback.onAdFailedToLoad(LoadAdError.noFill());
            else callback.onAdLoaded(ad.get());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows once, on the main looper: shown, impression, a click, then {@code whileShown}, then dismissed; a second show fails. */
    protected void present(Runnable whileShown) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() { };
            if (shown) {
                c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", AdError.DOMAIN));
                return;
            }
            shown = true;
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
            c.onAdClicked();
            whileShown.run();
            c.onAdDismissedFullScreenContent();
        });
    }
}
