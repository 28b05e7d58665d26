/*
 * Shows or hides the banner container depending on whether Start.io delivers a banner.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

public final class StartAppBannerListener implements BannerListener {

    public final BannerState bannerState;

    public StartAppBannerListener(BannerState bannerState) {
        this.bannerState = bannerState;
    }

    @Override
    public void onReceiveAd(View view) {
        // bannerContainer is set in loadBanner before the Banner is constructed.
        bannerState.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        Log.e("AdNetwork__Banner", "STARTAPP_BANNER: " + view);
        // GONE, so the empty container takes no layout space.
        bannerState.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void onClick(View view) {

    }
}
