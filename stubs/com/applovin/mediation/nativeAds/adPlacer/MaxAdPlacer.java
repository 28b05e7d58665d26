// Stand-in for AppLovin MAX: MaxAdPlacer; its R8-named static c (ads placed at a position) has no ads to place here.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer, int position, Collection<?> ads) {
    }
}
