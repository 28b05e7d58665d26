// Stand-in for ExoPlayer's empty DRM session reference (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.d;

public final class e0_2 {
    /** Releasing the empty reference holds nothing to free. */
    public static void a() {
    }
}
