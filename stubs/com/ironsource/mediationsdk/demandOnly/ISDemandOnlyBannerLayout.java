// Stand-in for ironSource's demand-only banner layout: holds the banner view once loaded, and reports its clicks.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    public final ISBannerSize size;
    public View bannerView;
    private ISDemandOnlyBannerListener listener;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) { super(activity); this.size = size; }

    public View getBannerView() { return bannerView; }
    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) { this.listener = listener; }

    /**
     * Loads nothing: it adds a blank view, reports success at once, and never calls the shown
     * callback.
     */
    public void loadAd(String instanceId) {
        if (networks.Fill.noFill) { if (listener != null) listener.onBannerAdLoadFailed(instanceId, "No fill"); return; }
        setOnClickListener(v -> { if (listener != null) listener.onBannerAdClicked(instanceId); });
        bannerView = new View(getContext());
        addView(bannerView);
        if (listener != null) listener.onBannerAdLoaded(instanceId);
    }
}
