// Stand-in for ExoPlayer's ProgressiveMediaSource (renamed inside the AppLovin SDK): its extractor factory.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public class u_2 {
    public static final class a_2 {
        /** An extractor over the factory's extractors. */
        public static s_2 b(l_2 factory) {
            return new s_2(factory.createExtractors());
        }
    }
}
