// Stand-in for ExoPlayer's TrackSelectionArray (renamed inside the AppLovin SDK), only passed on to listeners.
package com.applovin.exoplayer2.j;

public class h_2 {
}
