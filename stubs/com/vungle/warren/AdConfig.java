// Stand-in for Vungle's ad configuration.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { BANNER, BANNER_SHORT, BANNER_LEADERBOARD, VUNGLE_MREC }
    private AdSize adSize = AdSize.BANNER;
    private boolean muted;
    public void setAdSize(AdSize size) { adSize = size; }
    public AdSize getAdSize() { return adSize; }
    /**
     * The flag is stored but never read in this stub, whereas Vungle plays the ad muted when it is
     * set.
     */
    public void setMuted(boolean muted) { this.muted = muted; }
}
