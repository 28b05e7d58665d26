// Stand-in for Amazon APS's interstitial callbacks.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdInterstitialListener {
    default void onAdLoaded(View view) { }
    default void onAdFailed(View view) { }
    default void onAdOpen(View view) { }
    default void onAdClicked(View view) { }
    default void onAdClosed(View view) { }
    default void onImpressionFired(View view) { }
    default void onVideoCompleted(View view) { }
}
