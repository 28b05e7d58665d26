// Stand-in for ExoPlayer's TrackGroupArray (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2.h;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class ad_2 extends g_2 {
    ad_2(Bundle bundle) {
        super(bundle);
    }

    public static ad_2 a(Bundle bundle) {
        return new ad_2(bundle);
    }
}
