// Stand-in for one of ExoPlayer's extractors (renamed inside the AppLovin SDK) and its factory a().
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.h_2;

public final class a_2 implements h_2 {
    public static h_2[] a() {
        return new h_2[] {new a_2()};
    }
}
