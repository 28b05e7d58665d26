package app.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

/**
 * Listener passed to the network SDK for banner loads, built with a load callback.
 */
public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {

    public PangleBannerLoadListener(BannerLoadCallback bannerLoadCallback) { }

    @Override
    public void onAdLoaded(PAGBannerAd pagBannerAd) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
