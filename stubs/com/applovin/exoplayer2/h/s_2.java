// Stand-in for ExoPlayer's ProgressiveMediaExtractor (renamed inside the AppLovin SDK) and its factory a_2.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.h_2;

public class s_2 {
    public final h_2[] extractors;

    public s_2(h_2[] extractors) {
        this.extractors = extractors;
    }

    public interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
