// Stand-in for Vungle's banner view: renders its ad and tells its play callback, and of its clicks.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    public final String placementId;
    private final PlayAdCallback callback;

    public VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
        setOnClickListener(v -> { if (callback != null) callback.onAdClick(placementId); });
    }

    public void renderAd() { if (callback != null) { callback.onAdStart(placementId); callback.onAdViewed(placementId); } }
    public void disableLifeCycleManagement(boolean disable) { }
    public void destroyAd() { removeAllViews(); if (callback != null) callback.onAdEnd(placementId); }
}
