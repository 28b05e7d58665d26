package app.mediation

import net.pubnative.lite.sdk.views.HyBidAdView
import net.pubnative.lite.sdk.views.PNAdView

/**
 * Neither constructor argument is kept as a property.
 */
class HyBidBannerListener(
    bannerTPNAdapter: CachedTpnAd<HyBidAdView, Any>,
    extras: EmptyExtras,
) : PNAdView.Listener {
}
