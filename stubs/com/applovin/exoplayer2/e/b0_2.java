// Stand-in for ExoPlayer's ExtractorsFactory helpers (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    /** The factory's extractors for a URI: the same set whatever the URI and headers. */
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    /** The empty factory's set. */
    public static h_2[] b() {
        return new h_2[0];
    }
}
