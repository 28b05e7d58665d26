/*
 * Declares the banner operations a mediation adapter exposes: displaying from a mediation request,
 * loading with options, and refreshing, destroying or hiding a banner by its integer placement id.
 */
package app.mediation;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.mediation.request.MediationRequest;

public interface AdController {

    void displayBanner(Activity activity, MediationRequest mediationRequest);

    void refreshBanner(int placementId);

    void destroyBanner(int placementId);

    void hide(int placementId);

    void loadBanner(BannerOptions bannerOptions, Activity activity, int placementId);
}
