// Stand-in for an ExoPlayer Bundleable (renamed inside the AppLovin SDK), rebuilt from its Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class am extends g_2 {
    am(Bundle bundle) {
        super(bundle);
    }

    public static am a(Bundle bundle) {
        return new am(bundle);
    }
}
