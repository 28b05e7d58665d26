// Stand-in for Mintegral's interstitial callbacks.
package com.mbridge.msdk.newinterstitial.out;

public interface NewInterstitialListener {
    default void onResourceLoadSuccess(Object ids) { }
    default void onResourceLoadFail(Object ids, String error) { }
    default void onAdShow(Object ids) { }
    default void onAdClose(Object ids, Object info) { }
    default void onAdClicked(Object ids) { }
}
