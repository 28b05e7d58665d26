// Stand-in for Vungle's play callbacks.
package com.vungle.warren;

public interface PlayAdCallback {
    default void onAdStart(String placementId) { }
    default void onAdViewed(String placementId) { }
    default void onAdClick(String placementId) { }
    default void onAdRewarded(String placementId) { }
    default void onAdEnd(String placementId) { }
    default void onError(String placementId, Exception error) { }
}
