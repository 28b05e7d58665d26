// Stand-in for ExoPlayer's ListenerSet (renamed inside the AppLovin SDK): its event callbacks.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }

    public interface b_2<T> {
        void invoke(T listener, m_2 flags);
    }
}
