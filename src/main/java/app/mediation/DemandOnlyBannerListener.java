/*
 * Completes one ironSource demand-only banner fetch: a load sets the future to a result wrapping
 * the cached banner, and a click is reported on the banner's display.
 */
package app.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;

public final class DemandOnlyBannerListener implements ISDemandOnlyBannerListener {
    private final IronSourceCachedBannerAd bannerAd;
    private final SettableFuture<DisplayableFetchResult> future;

    public DemandOnlyBannerListener(IronSourceCachedBannerAd bannerAd, SettableFuture<DisplayableFetchResult> future) {
        this.bannerAd = bannerAd;
        this.future = future;
    }

    @Override public void onBannerAdLoaded(String instanceId) { future.set(new DisplayableFetchResult(bannerAd)); }
    /**
     * Every load failure is reported as NO_FILL whatever the error; a null error becomes the text
     * null.
     */
    @Override public void onBannerAdLoadFailed(String instanceId, Object error) { future.set(NetworkSupportKt.failed(String.valueOf(error), com.fyber.fairbid.ads.RequestFailure.NO_FILL)); }
    @Override public void onBannerAdClicked(String instanceId) { new AdDisplayEvents().onClick(bannerAd.getAdDisplay()); }
}
