/*
 * Completes a Pangle banner fetch. On load the banner is stored in the callback before the future
 * is set, so whoever awaits the result finds the banner already there.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    private final BannerLoadCallback callback;

    public PangleBannerLoadListener(BannerLoadCallback bannerLoadCallback) { callback = bannerLoadCallback; }

    @Override
    public void onAdLoaded(PAGBannerAd pagBannerAd) {
        callback.setBanner(pagBannerAd);
        callback.getFuture().set(new DisplayableFetchResult(callback));
    }

    @Override
    public void onError(int code, String message) {
        // Only code 20001 maps to NO_FILL; every other code becomes UNKNOWN, with the SDK's
        // message kept as the failure text.
        callback.getFuture().set(NetworkSupportKt.failed(message, code == 20001 ? RequestFailure.NO_FILL : RequestFailure.UNKNOWN));
    }
}
