/*
 * Puts one banner into a layout for the network named by bannerNetwork, and counts calls so that
 * an interstitial is shown once every few calls. Each network branch finds its container in
 * parentView or, when that is null, in the activity. It then creates that network's banner view,
 * adds it to the container and starts the load. A listener for that network later shows or hides
 * the container through the shared BannerState.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.aty.appvip.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Implements AdConfig only to reach its constants, such as bannerNetwork and
 * interstitialInterval, without qualification.
 */
public final class BannerAdManager implements AdConfig {

    public final BannerState bannerState;
    public final InterstitialState interstitialState;
    /**
     * Static, so the count is shared by every BannerAdManager in the process and survives new
     * instances; countAndShowInterstitial resets it to 0 after each show.
     */
    public static int adCounter = 0;


    /**
     * Each state keeps the activity so that views can be looked up and ad views created later.
     */
    public BannerAdManager(Activity activity) {
        bannerState = new BannerState(activity);
        interstitialState = new InterstitialState(activity);
    }

    public void loadBanner(ViewGroup parentView) {

        // The unit comes from AdConfig on every call; all branches except startapp load nothing
        // when it is null.
        bannerState.adUnitId = bannerAdUnit;

        // A null parentView means that the containers are looked up in the whole activity instead.
        bannerState.parentView = parentView;

        // Exceptions are swallowed without logging. For example, if findViewById finds no
        // container, addView throws NullPointerException and no banner appears.
        try {
            // A null bannerNetwork makes the string switch throw NullPointerException, which the
            // catch absorbs. Unknown names fall to default and load nothing.
            switch (bannerNetwork) {
                case "admob":
                    if (bannerState.adUnitId != null) {
                        // AdMob uses the FrameLayout frame_container, while every other branch
                        // uses the RelativeLayout rel_container.
                        if (bannerState.parentView == null)
                            bannerState.adFrame = bannerState.activity.findViewById(R.id.frame_container);
                        else
                            bannerState.adFrame = bannerState.parentView.findViewById(R.id.frame_container);

                        bannerState.adView = new AdView(bannerState.activity);
                        bannerState.adView.setAdUnitId(bannerState.adUnitId);
                        // Clears anything left in the frame so that only this AdView is inside it.
                        bannerState.adFrame.removeAllViews();
                        bannerState.adFrame.addView(bannerState.adView);
                        bannerState.adView.setAdSize(AdSize.BANNER);
                        bannerState.adView.loadAd(new AdRequest.Builder().build());
                        bannerState.adView.setAdListener(new AdMobBannerListener(bannerState));
                    }
                    break;
                case "fb":

                    if (bannerState.adUnitId != null) {
                        if (bannerState.parentView == null)
                            bannerState.bannerContainer = bannerState.activity.findViewById(R.id.rel_container);
                        else
                            bannerState.bannerContainer = bannerState.parentView.findViewById(R.id.rel_container);

                        // Facebook takes the unit id and a fixed 50dp-high banner size in its
                        // constructor.
                        com.facebook.ads.AdView fbbBannerView = new com.facebook.ads.AdView(bannerState.activity, bannerState.adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                        bannerState.bannerContainer.addView(fbbBannerView);
                        fbbBannerView.loadAd(
                                fbbBannerView.buildLoadAdConfig()
                                        .withAdListener(new FacebookBannerListener(bannerState))
                                        .build());
                    }
                    break;
                case "applovin":
                    if (bannerState.adUnitId != null) {
                        if (bannerState.parentView == null)
                            bannerState.bannerContainer = bannerState.activity.findViewById(R.id.rel_container);
                        else
                            bannerState.bannerContainer = bannerState.parentView.findViewById(R.id.rel_container);

                        bannerState.maxAdView = new MaxAdView(bannerState.adUnitId, bannerState.activity);
                        bannerState.maxAdView.setListener(new MaxBannerListener(bannerState));

                        int width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Width fills the parent, and height comes from the banner_height
                        // dimension resource, converted to pixels.
                        int height = bannerState.activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

                        bannerState.maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                        bannerState.bannerContainer.addView(bannerState.maxAdView);
                        bannerState.maxAdView.loadAd();
                    }
                    break;
                case "startapp":
                    // Start.io needs no ad unit id, so this branch runs even when adUnitId is
                    // null.
                    if (bannerState.parentView == null)
                        bannerState.bannerContainer = bannerState.activity.findViewById(R.id.rel_container);
                    else
                        bannerState.bannerContainer = bannerState.parentView.findViewById(R.id.rel_container);

                    // The Banner is constructed with its listener and attached; this branch makes
                    // no explicit load call.
                    Banner banner = new Banner(bannerState.activity, new StartAppBannerListener(bannerState));
                    bannerState.bannerContainer.addView(banner);
                    break;
                case "unity":
                    if (bannerState.adUnitId != null) {

                        if (bannerState.parentView == null)
                            bannerState.bannerContainer = bannerState.activity.findViewById(R.id.rel_container);
                        else
                            bannerState.bannerContainer = bannerState.parentView.findViewById(R.id.rel_container);
                        // Unity banner at a fixed 320 by 50 size.
                        BannerView bannerAd = new BannerView(bannerState.activity, bannerState.adUnitId, new UnityBannerSize(320, 50));
                        bannerAd.setListener(new UnityBannerListener(bannerState));
                        bannerState.bannerContainer.addView(bannerAd);
                        bannerAd.load();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }

    }

    // Shows an interstitial once the counter has reached the configured interval.
    public void countAndShowInterstitial() {
        // Shows on every (interval + 1)th call. With interstitialInterval 3, calls 1 to 3 raise
        // the counter from 0 to 3, call 4 finds 3 >= 3, shows, and resets it to 0. With an
        // interval of 0, every call shows.
        if (adCounter >= interstitialInterval) {
            // Both unit ids are copied in just before show, so they always come from current
            // AdConfig values.
            interstitialState.adUnitId = interstitialAdUnit;
            interstitialState.adUnitIdB = interstitialAdUnitB;
            interstitialState.show();
            adCounter = 0;
        } else {
            adCounter++;
        }

    }

}
