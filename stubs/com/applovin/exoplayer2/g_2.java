// Stand-in for ExoPlayer's Bundleable (renamed inside the AppLovin SDK): a value restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class g_2 {
    public final Bundle bundle;

    public g_2(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
