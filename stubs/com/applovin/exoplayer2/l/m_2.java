// Stand-in for ExoPlayer's FlagSet (renamed inside the AppLovin SDK): the set of events of one iteration.
package com.applovin.exoplayer2.l;

public final class m_2 {
    public final int[] flags;

    public m_2(int... flags) {
        this.flags = flags;
    }
}
