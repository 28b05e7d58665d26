// Stand-in for ExoPlayer's MP3 extractor (renamed inside the AppLovin SDK): the ID3 frames it needs.
package com.applovin.exoplayer2.e.f;

public final class d_2 {
    /** The stand-in extractor reads no ID3 frames. */
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
