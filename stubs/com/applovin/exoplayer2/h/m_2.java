// Stand-in for ExoPlayer's MediaLoadData (renamed inside the AppLovin SDK), only passed on to listeners.
package com.applovin.exoplayer2.h;

public class m_2 {
}
