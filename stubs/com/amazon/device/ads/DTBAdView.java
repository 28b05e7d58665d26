// Stand-in for Amazon APS's banner view: fetches a bid's banner and tells its listener; a loaded banner reports its clicks.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    private final DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) { super(context); this.listener = listener; }

    public void fetchAd(String bidInfo) {
        if (networks.Fill.noFill) { listener.onAdFailed(this); return; }
        setOnClickListener(v -> listener.onAdClicked(this));
        listener.onAdLoaded(this);
        listener.onImpressionFired(this);
    }
}
