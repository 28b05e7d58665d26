// Stand-in for ExoPlayer's Format (renamed inside the AppLovin SDK), only passed on to listeners.
package com.applovin.exoplayer2;

public class v {
}
