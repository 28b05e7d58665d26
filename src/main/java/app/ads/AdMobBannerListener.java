/*
 * Shows or hides the AdMob banner frame kept in a shared BannerState, depending on whether the
 * banner load succeeds.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobBannerListener extends AdListener {
    public final BannerState bannerState;

    public AdMobBannerListener(BannerState bannerState) {
        this.bannerState = bannerState;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // adFrame is assigned in loadBanner before the AdView is created, so it is set when this
        // callback runs.
        bannerState.adFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(adError);
        // GONE rather than INVISIBLE, so the empty frame takes no layout space.
        bannerState.adFrame.setVisibility(View.GONE);
        Log.e("AdNetwork__Banner", "ADMOB_BANNER: " + adError);

    }
}
