// Stand-in for ExoPlayer's VideoSize (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class o_2 extends g_2 {
    o_2(Bundle bundle) {
        super(bundle);
    }

    public static o_2 a(Bundle bundle) {
        return new o_2(bundle);
    }
}
