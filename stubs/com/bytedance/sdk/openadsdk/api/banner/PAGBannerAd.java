// Stand-in for Pangle's banner ad: its view.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGBannerAd implements PangleAd {
    private final View view;
    public PAGBannerAd(View view) { this.view = view; }
    public View getBannerView() { return view; }
    public void destroy() { }
}
