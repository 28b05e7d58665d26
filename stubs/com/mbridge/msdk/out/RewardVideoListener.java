// Stand-in for Mintegral's rewarded video callbacks.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    default void onVideoLoadSuccess(Object ids) { }
    default void onVideoLoadFail(Object ids, String error) { }
    default void onAdShow(Object ids) { }
    default void onAdClose(Object ids, Object reward) { }
    default void onVideoAdClicked(Object ids) { }
}
