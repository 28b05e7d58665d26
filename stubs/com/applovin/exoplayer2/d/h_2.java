// Stand-in for ExoPlayer's DrmSessionManager (renamed inside the AppLovin SDK): its session reference.
package com.applovin.exoplayer2.d;

public class h_2 {
    public interface a_2 {
        void release();
    }
}
