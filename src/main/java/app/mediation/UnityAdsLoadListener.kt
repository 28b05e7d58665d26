/*
 * Turns Unity Ads load callbacks for one placement into a DisplayableFetchResult on a future, and
 * keeps the cached ad's loaded flag in step. The listener keys on the instance id captured at
 * construction. Callbacks for any other placement id are logged and otherwise ignored.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class UnityAdsLoadListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val instance: UnityCachedAd,
) : IUnityAdsLoadListener {
    /**
     * Captured once. The callbacks' own placementId parameter shadows it, so the code below uses
     * this.placementId.
     */
    private val placementId = instance.instanceId

    override fun onUnityAdsAdLoaded(placementId: String) {
        // A mismatched callback leaves both the future and the loaded flag untouched.
        if (this.placementId != placementId) {
            Logger.warn("onUnityAdsAdLoaded called for placementId: $placementId but expected placement was ${this.placementId}. Disregarding this callback")
            return
        }

        val result = DisplayableFetchResult(instance)
        // The loaded flag is set before the future is completed, so its listeners find the ad
        // available.
        instance.loaded.set(true)
        fetchResult.set(result)

        // Logged only after the future is set.
        Logger.debug("${instance.logTag} - onLoad() called for instance id: ${instance.instanceId}")
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        if (this.placementId != placementId) {
            Logger.warn("onUnityAdsFailedToLoad called for placementId: $placementId but expected placement was ${this.placementId}. Disregarding this callback")
            return
        }

        // Initialization, internal and invalid-argument errors become an INTERNAL failure that
        // carries Unity's message. Timeout and no-fill use the shared FetchFailure constants,
        // which drop the message.
        val fetchFailure: FetchFailure = when (error) {
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED,
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR,
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT,
            -> FetchFailure(RequestFailure.INTERNAL, message)
            UnityAds.UnityAdsLoadError.TIMEOUT -> FetchFailure.TIMEOUT
            // Any other error value maps to FetchFailure.UNKNOWN.
            UnityAds.UnityAdsLoadError.NO_FILL -> FetchFailure.NO_FILL
            else -> FetchFailure.UNKNOWN
        }
        val result = DisplayableFetchResult(fetchFailure)
        fetchResult.set(result)

        Logger.debug("${instance.logTag} - onFetchError() triggered for instance id: ${instance.instanceId} with message \"$message\"")
        // The flag is cleared only after the future is set and the failure is logged.
        instance.loaded.set(false)
    }
}
