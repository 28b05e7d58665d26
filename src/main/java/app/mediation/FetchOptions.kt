/*
 * Extension helpers on FetchOptions: one finds the network model the options describe inside their
 * placement, the other names the ad type, splitting MREC out of banners.
 */
package app.mediation

import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.Placement

/** @return the [NetworkModel] of this placement matching these options, or null for [Placement.DUMMY_PLACEMENT] or when none matches */
internal fun FetchOptions.findNetworkModel(): NetworkModel? {
    val placement: Placement? = this.placement.takeIf { it != Placement.DUMMY_PLACEMENT }
    return placement?.adUnits?.flatMap(AdUnit::networkModels)?.find {
        // A model matches only when name, c against adType, and instance id all agree; the first
        // match across the ad units, in order, wins.
        it.name == this.networkName && it.c == this.adType && it.instanceId == this.networkInstanceId
    }
}

internal fun FetchOptions.getAdTypeName(): String =
    when (this.adType) {
        // A banner with MREC size gives "MREC"; other sizes, or absent banner options, fall back
        // to adType's own string.
        Constants.AdType.BANNER -> when (getInternalBannerOptions()?.bannerSize) {
            BannerSize.MREC -> "MREC"
            else -> adType.toString()
        }
        else -> adType.toString()
    }
