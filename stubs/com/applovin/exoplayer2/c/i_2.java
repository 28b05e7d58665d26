// Stand-in for ExoPlayer's DecoderOutputBuffer (renamed inside the AppLovin SDK) and its owner a_2.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2<S extends i_2> {
        void releaseOutputBuffer(S buffer);
    }
}
