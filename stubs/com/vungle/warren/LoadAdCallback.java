// Stand-in for Vungle's load callbacks.
package com.vungle.warren;

public interface LoadAdCallback {
    default void onAdLoad(String placementId) { }
    default void onError(String placementId, Exception error) { }
}
