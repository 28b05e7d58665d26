// Stand-in for ExoPlayer's Log (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.l;

public final class q_2 {
    public static void h(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
