/*
 * A Unity Ads banner listener that changes only its BannerState's bannerContainer. Each load
 * result sets the container's visibility, and click and leave-application events change nothing.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Shows or hides the shared banner container on the Unity Ads load result, as the other banner
 * listeners do.
 */
public final class UnityBannerListener implements BannerView.IListener {
    public final BannerState bannerState;

    public UnityBannerListener(BannerState bannerState) {
        this.bannerState = bannerState;
    }

    @Override
    public void onBannerLoaded(BannerView bannerAdView) {
        bannerState.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        // GONE rather than INVISIBLE frees the container's layout space, so a failed banner leaves
        // no blank strip. errorInfo is logged through its string form with an UNITY_BANNER prefix.
        bannerState.bannerContainer.setVisibility(View.GONE);
        Log.e("AdNetwork__Banner", "UNITY_BANNER: " + errorInfo);
    }

    @Override
    public void onBannerClick(BannerView bannerAdView) {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }
}
