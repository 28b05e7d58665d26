// Stand-in for an ExoPlayer Bundleable (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class aq extends g_2 {
    aq(Bundle bundle) {
        super(bundle);
    }

    public static aq a(Bundle bundle) {
        return new aq(bundle);
    }
}
