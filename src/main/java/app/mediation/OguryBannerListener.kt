package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryBannerAdListener

/**
 * Neither constructor argument is kept as a property.
 */
class OguryBannerListener(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    bannerListener: OguryCachedBannerAd
) : OguryBannerAdListener {
}
