// Stand-in for Amazon APS's banner callbacks.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdBannerListener {
    default void onAdLoaded(View view) { }
    default void onAdFailed(View view) { }
    default void onAdClicked(View view) { }
    default void onImpressionFired(View view) { }
}
