// Stand-in for Ogury's full-screen ad callbacks.
package com.ogury.ed;

import com.ogury.core.OguryError;

public interface OguryAdListener {
    default void onAdLoaded() { }
    default void onAdDisplayed() { }
    default void onAdClicked() { }
    default void onAdClosed() { }
    default void onAdError(OguryError error) { }
}
