// Stand-in for an ExoPlayer Bundleable (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class o_2 extends g_2 {
    o_2(Bundle bundle) {
        super(bundle);
    }

    public static o_2 b(Bundle bundle) {
        return new o_2(bundle);
    }
}
