/*
 * Turns Unity Ads show callbacks for one cached ad into display events. A click emits true on the
 * click stream, and a start emits SUCCESS and requests instance metadata. A failure emits a typed
 * error, and completion runs closeAction and then closes the cached ad. Logs use the cached ad's
 * logTag and instanceId; placementId appears only in the completion log.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

internal class UnityAdsShowListener(
        private val cachedAd: UnityCachedAd,
        private val closeAction: (UnityAds.UnityAdsShowCompletionState) -> Unit
) : IUnityAdsShowListener {

    override fun onUnityAdsShowClick(placementId: String) {
        cachedAd.run {
            Logger.debug("$logTag - onClick() for instance id: $instanceId triggered")
            adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
    ) {
        Logger.debug("UnityAdsFullscreenAdShowListener - ad for \"$placementId\" was closed with state \"${state.name}\"")

        // closeAction gets the completion state first; cachedAd.onClose() runs after it returns
        // and does not receive the state.
        closeAction(state)
        cachedAd.onClose()
    }

    override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
    ) {
        cachedAd.run {
            Logger.debug("$logTag - onShowError() triggered for instance id: $instanceId with message \"$message\"")

            // The when is an expression over the enum, so every error value must map.
            // NOT_INITIALIZED and NOT_READY share NOT_READY, three values share INTERNAL_ERROR,
            // and ALREADY_SHOWING becomes AD_REUSED. Unity's message is passed through as the
            // error text.
            val errorType = when (error) {
                UnityAds.UnityAdsShowError.NOT_INITIALIZED,
                UnityAds.UnityAdsShowError.NOT_READY -> DisplayResult.ErrorType.NOT_READY
                UnityAds.UnityAdsShowError.NO_CONNECTION -> DisplayResult.ErrorType.REQUEST_ERROR
                UnityAds.UnityAdsShowError.ALREADY_SHOWING -> DisplayResult.ErrorType.AD_REUSED
                UnityAds.UnityAdsShowError.INVALID_ARGUMENT,
                UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR,
                UnityAds.UnityAdsShowError.INTERNAL_ERROR -> DisplayResult.ErrorType.INTERNAL_ERROR
                UnityAds.UnityAdsShowError.TIMEOUT -> DisplayResult.ErrorType.TIMEOUT
            }
            adDisplay.displayEventStream.sendEvent(
                    DisplayResult(DisplayResult.Error(errorType, message, null))
            )
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        cachedAd.run {
            Logger.debug("$logTag - onImpression() triggered for instance id: $instanceId")
            // SUCCESS is sent before the metadata request, so display listeners are not held up by
            // it; MetadataListener is bound to the same cached ad.
            adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

            interceptor.getMetadataForInstance(
                    adType,
                    instanceId,
                    MetadataListener(cachedAd)
            )
        }
    }
}
