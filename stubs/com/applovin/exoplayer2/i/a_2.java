// Stand-in for ExoPlayer's Cue (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2.i;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class a_2 extends g_2 {
    a_2(Bundle bundle) {
        super(bundle);
    }

    public static com.applovin.exoplayer2.i.a_2 a(Bundle bundle) {
        return new com.applovin.exoplayer2.i.a_2(bundle);
    }
}
