// Stand-in for Pangle's banner ad: loads and gives its view.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGBannerAd implements PangleAd {
    private final View view;
    public PAGBannerAd(View view) { this.view = view; }

    /** Loads a banner of the placement (error 20001: no fill) and tells the listener. */
    public static void loadAd(String placementId, Context context, PAGBannerAdLoadListener listener) {
        if (networks.Fill.noFill) listener.onError(20001, "No fill"); else listener.onAdLoaded(new PAGBannerAd(new View(context)));
    }
    public View getBannerView() { return view; }
    public void destroy() { }
}
