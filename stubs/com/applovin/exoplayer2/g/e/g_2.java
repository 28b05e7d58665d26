// Stand-in for ExoPlayer's Id3Decoder (renamed inside the AppLovin SDK): which ID3 frames to decode.
package com.applovin.exoplayer2.g.e;

public class g_2 {
    /** Decodes every frame. */
    public static boolean d(int majorVersion, int id0, int id1, int id2, int id3) {
        return true;
    }

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
