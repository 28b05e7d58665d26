// Stand-in for ExoPlayer's SubtitleOutputBuffer (renamed inside the AppLovin SDK).
package com.applovin.exoplayer2.i;

public class k extends com.applovin.exoplayer2.c.i_2 {
}
