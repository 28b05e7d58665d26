/*
 * Shows or hides the banner container depending on the result of the Facebook banner load.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {

    public final BannerState bannerState;

    public FacebookBannerListener(BannerState bannerState) {
        this.bannerState = bannerState;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // bannerContainer is assigned in loadBanner before loadAd is called, so it is set here.
        // Clicks and impressions change nothing.
        bannerState.bannerContainer.setVisibility(View.GONE);
        Log.e("AdNetwork__Banner", "FB_BANNER: " + adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerState.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
