// Stand-in for ExoPlayer's AnalyticsListener (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public interface b_2 {
    void onEvents(m_2 flags);
}
