// Stand-in for ExoPlayer's DecoderReuseEvaluation (renamed inside the AppLovin SDK), only passed on to listeners.
package com.applovin.exoplayer2.c;

public class h_2 {
}
