// Stand-in for the StartApp (Start.io) SDK: StartAppAd (only the splash switch is used; no splash ad is shown here).
package com.startapp.sdk.adsbase;

public class StartAppAd {
    public static void disableSplash() {
    }
}
