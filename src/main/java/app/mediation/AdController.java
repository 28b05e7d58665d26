package app.mediation;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.mediation.request.MediationRequest;

/**
 * Loads, shows, hides, cancels and destroys ads that are shown with BannerOptions.
 */
public interface AdController {

    void displayBanner(Activity activity, MediationRequest mediationRequest);

    void refreshBanner(int i);

    void destroyBanner(int i);

    void hide(int i);

    void loadBanner(BannerOptions bannerOptions, Activity activity, int i);
}
