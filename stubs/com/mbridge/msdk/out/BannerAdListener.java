// Stand-in for Mintegral's banner callbacks.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    default void onLoadSuccessed(Object ids) { }
    default void onLoadFailed(Object ids, String error) { }
    default void onClick(Object ids) { }
    default void onLogImpression(Object ids) { }
}
