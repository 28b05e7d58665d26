// Stand-in for ExoPlayer's MediaItem (renamed inside the AppLovin SDK) and its Bundleable part e_2.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ab_2 {
    public static final class e_2 extends g_2 {
        e_2(Bundle bundle) {
            super(bundle);
        }

        public static e_2 a(Bundle bundle) {
            return new e_2(bundle);
        }
    }
}
