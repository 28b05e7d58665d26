// Stand-in for AppLovin MAX: MaxNativeAd (named by the app's lambda groups; no native ads are served here).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
