package app.mediation;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.mediation.request.MediationRequest;

/**
 * Loads, shows, hides, cancels and destroys ads that are shown with BannerOptions.
 */
public interface AdController {

    void load(Activity activity, MediationRequest mediationRequest);

    void cancel(int i);

    void destroy(int i);

    void hide(int i);

    void show(BannerOptions bannerOptions, Activity activity, int i);
}
