// Stand-in for ExoPlayer's seek map of a stream with a known length (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.e;

public class p_2 {
    public final long durationUs;
    public final long lengthBytes;

    public p_2(long durationUs, long lengthBytes) {
        this.durationUs = durationUs;
        this.lengthBytes = lengthBytes;
    }

    /** The byte position that a time maps to, in proportion to the duration. */
    public long an(long timeUs) {
        return durationUs == 0 ? 0 : timeUs * lengthBytes / durationUs;
    }
}
