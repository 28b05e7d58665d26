/*
 * A MAX banner listener whose only effect is on the bannerContainer of the BannerState it was
 * built with. The container's visibility follows the latest load result, and display, hide, click,
 * expand, collapse and display-failure events all leave it as it is.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Shows or hides the shared banner container on the AppLovin MAX load result, as the other banner
 * listeners do.
 */
public final class MaxBannerListener implements MaxAdViewAdListener {
    public final BannerState bannerState;

    public MaxBannerListener(BannerState bannerState) {
        this.bannerState = bannerState;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        bannerState.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        bannerState.bannerContainer.setVisibility(View.GONE);
        // The failure is logged at error level with an APPLOVIN_BANNER prefix under the shared
        // banner tag, which sets it apart from the Unity listener's lines.
        Log.e("AdNetwork__Banner", "APPLOVIN_BANNER: " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
