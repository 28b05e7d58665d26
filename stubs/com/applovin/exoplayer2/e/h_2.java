// Stand-in for ExoPlayer's Extractor (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.e;

public interface h_2 {
}
