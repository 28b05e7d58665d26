// Stand-in for ExoPlayer's Player (renamed inside the AppLovin SDK): its listener b_2.
package com.applovin.exoplayer2;

public class an {
    public interface b_2 {
        void cD();
    }
}
