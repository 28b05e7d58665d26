// Stand-in for Meta Audience Network: InterstitialAd, as the mediation's cached Meta interstitial holds it. Nothing
// here makes or loads one (no caller asks), so it is never loaded and a show shows nothing.
package com.facebook.ads;

public class InterstitialAd {
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows a loaded ad; returns whether one was shown. */
    public boolean show() {
        return false;
    }
}
