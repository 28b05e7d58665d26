// Stand-in for ExoPlayer's SimpleSubtitleDecoder (renamed inside the AppLovin SDK): the output buffers given back.
package com.applovin.exoplayer2.i;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<k> released = new ArrayList<>();

    public void releaseOutputBuffer(k buffer) {
        released.add(buffer);
    }
}
