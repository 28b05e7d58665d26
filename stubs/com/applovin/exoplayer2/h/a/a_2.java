// Stand-in for ExoPlayer's AdPlaybackState (renamed inside the AppLovin SDK) and its Bundleable ad group a_3.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class a_2 {
    public static final class a_3 extends g_2 {
        a_3(Bundle bundle) {
            super(bundle);
        }

        public static a_3 a(Bundle bundle) {
            return new a_3(bundle);
        }
    }
}
