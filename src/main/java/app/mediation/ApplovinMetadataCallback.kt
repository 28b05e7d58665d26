/*
 * Hands the outcome of an ad-metadata lookup to the cached AppLovin rewarded ad's display by
 * setting its metadata listener to a success or failure Result.
 */
package app.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ApplovinMetadataCallback(private val ad: ApplovinRewardedCachedAd) : MetadataStore.MetadataCallback {
    /**
     * A missing-metadata error is logged at debug level and still delivered as a failure rather
     * than dropped.
     */
    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinRewardedCachedAd - " + error.toString())
        ad.display.reportAdMetadataListener.set(Result.failure<MetadataReport>(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        ad.display.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
