/*
 * Single listener for HyprMX placement events that routes each callback to the cached interstitial
 * stored under the placement's name. Fetch outcomes look up the ad in the cached-ads map and
 * complete its fetch future. Display outcomes look it up in the showing-ads map and forward to
 * shared display-event helpers. Events for names with no stored ad are ignored.
 */
package app.mediation;

import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;

public final class PlacementListenerHolder implements PlacementListener {

    public static final PlacementListenerHolder INSTANCE = new PlacementListenerHolder();

    private final AdDisplayEvents events = new AdDisplayEvents();

    static {
        // Initializes the shared callbacks together with this class
        PlacementCallbacks callbacks = PlacementCallbacks.INSTANCE;
    }

    /** The placement's ad in the map, taken out of it when asked. */
    private static HyprMxCachedInterstitialAd ad(java.util.Map<String, Object> ads, Placement placement, boolean remove) {
        return (HyprMxCachedInterstitialAd) (remove ? ads.remove(placement.name) : ads.get(placement.name));
    }

    @Override
    public void onAdAvailable(Placement placement) {
        HyprMxCachedInterstitialAd ad = ad(PlacementCallbacks.INSTANCE.getCachedAds(), placement, false);
        if (ad != null) ad.fetchResult.set(new DisplayableFetchResult(ad));
    }

    @Override
    public void onAdNotAvailable(Placement placement) {
        // A no-fill removes the ad before failing its fetch, so a later callback for that name
        // finds nothing.
        HyprMxCachedInterstitialAd ad = ad(PlacementCallbacks.INSTANCE.getCachedAds(), placement, true);
        if (ad != null) ad.fetchResult.set(NetworkSupportKt.failed("HyprMX - no ad available", com.fyber.fairbid.ads.RequestFailure.NO_FILL));
    }

    @Override
    public void onAdStarted(Placement placement) {
        // Starting a show leaves the ad in the map, so the later error or close callback can still
        // find it; those two remove it.
        HyprMxCachedInterstitialAd ad = ad(PlacementCallbacks.INSTANCE.getShowingAds(), placement, false);
        if (ad != null) events.onShown(ad.display);
    }

    @Override
    public void onAdDisplayError(Placement placement, String error) {
        HyprMxCachedInterstitialAd ad = ad(PlacementCallbacks.INSTANCE.getShowingAds(), placement, true);
        if (ad != null) events.onShowError(ad.display, error);
    }

    @Override
    public void onAdClosed(Placement placement, boolean finished) {
        HyprMxCachedInterstitialAd ad = ad(PlacementCallbacks.INSTANCE.getShowingAds(), placement, true);
        if (ad != null) events.onClosed(ad.display);
    }
}
