// Stand-in for Pangle's interstitial ad.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGInterstitialAd implements PangleAd {
    public void show(Activity activity) { }
}
