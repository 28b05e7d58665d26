// Stand-in for ExoPlayer's track selector (renamed inside the AppLovin SDK) and its Bundleable parameters c_3.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class c_2 {
    public static final class c_3 extends g_2 {
        c_3(Bundle bundle) {
            super(bundle);
        }

        public static c_3 b(Bundle bundle) {
            return new c_3(bundle);
        }
    }
}
