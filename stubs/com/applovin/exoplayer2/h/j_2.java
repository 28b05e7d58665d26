// Stand-in for ExoPlayer's LoadEventInfo (renamed inside the AppLovin SDK), only passed on to listeners.
package com.applovin.exoplayer2.h;

public class j_2 {
}
