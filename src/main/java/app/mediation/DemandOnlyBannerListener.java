package app.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;

/**
 * Banner listener constructed from a cached banner ad and a fetch-result future.
 */
public final class DemandOnlyBannerListener implements ISDemandOnlyBannerListener {

    public DemandOnlyBannerListener(IronSourceCachedBannerAd bannerAd, SettableFuture<DisplayableFetchResult> future) {
    }
}
