// Stand-in for HyprMX's banner view: loads when asked and tells its listener.
package com.hyprmx.android.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HyprMXBannerView extends FrameLayout {
    public interface HyprMXBannerListener {
        default void onAdLoaded(HyprMXBannerView view) { }
        default void onAdFailedToLoad(HyprMXBannerView view, String error) { }
        default void onAdClicked(HyprMXBannerView view) { }
        default void onAdImpression(HyprMXBannerView view) { }
    }

    public final String placementName;
    public final HyprMXBannerSize size;
    private HyprMXBannerListener listener;

    public HyprMXBannerView(Context context, AttributeSet attrs, String placementName, HyprMXBannerSize size) { super(context, attrs); this.placementName = placementName; this.size = size; }

    public void setListener(HyprMXBannerListener listener) { this.listener = listener; }
    /**
     * Reports success at once and never fails; the real view requests an ad and can fail to load.
     */
    public void loadAd() { if (listener != null) listener.onAdLoaded(this); }
    public void destroy() { removeAllViews(); }
}
