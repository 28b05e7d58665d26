// Stand-in for ExoPlayer's DRM session event listener (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.d;

public class g_2 {
    public interface a_2 {
        void hG();
    }
}
