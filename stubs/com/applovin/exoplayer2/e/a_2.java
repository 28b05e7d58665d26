// Stand-in for ExoPlayer's BinarySearchSeeker (renamed inside the AppLovin SDK): its timestamp converter.
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
