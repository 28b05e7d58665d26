// Stand-in for ExoPlayer's Timeline (renamed inside the AppLovin SDK) and its Bundleable part c_2.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ba {
    public static final class c_2 extends g_2 {
        c_2(Bundle bundle) {
            super(bundle);
        }

        public static c_2 a(Bundle bundle) {
            return new c_2(bundle);
        }
    }
}
