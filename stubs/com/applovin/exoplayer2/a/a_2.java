// Stand-in for ExoPlayer's AnalyticsCollector (renamed inside the AppLovin SDK): its listener calls.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public final class a_2 {
    /** Hands the events of one iteration to the listener. */
    public static void i0(b_2 listener, m_2 flags) {
        listener.onEvents(flags);
    }
}
