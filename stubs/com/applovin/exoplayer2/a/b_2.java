// Stand-in for ExoPlayer's AnalyticsListener (renamed inside the AppLovin SDK) and its EventTime a_2.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public interface b_2 {
    void onEvents(m_2 flags);

    /** One analytics event, named as R8 named the collector's body that sends it. */
    default void onEvent(String name, a_2 time, Object... values) {
    }

    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
