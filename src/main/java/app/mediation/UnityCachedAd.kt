/*
 * Shows a Unity Ads instance only after it has been marked loaded and a foreground activity
 * exists, and reports every outcome on the ad display's event stream. Subclasses supply the ad
 * type, log tag and show-completion handler, while availability and show logic are final.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean

abstract class UnityCachedAd(
    metadataProvider: UnityAdsInterceptor,
    val adDisplay: AdDisplay,
    val activityProvider: ActivityProvider,
    val instanceId: String
) : BaseDisplayableAd() {

    val interceptor = metadataProvider
    /**
     * Starts false, and this class only reads it.
     */
    val loaded = AtomicBoolean(false)

    final override fun isAvailable(): Boolean = loaded.get()

    /**
     * There are three outcomes. If the ad is not loaded, a NOT_READY event is sent. If it is
     * loaded but there is no foreground activity, an internal error is sent. Otherwise
     * UnityAds.show is called with a listener that wraps this ad and showCompletionListener. The
     * display is returned in every case, and failure events are sent before the return.
     */
    final override fun show(): AdDisplay {
        Logger.debug("$logTag - show() triggered")
        if (loaded.get()) {
            val activity = activityProvider.foregroundActivity
            if (activity != null) {
                UnityAds.show(activity, instanceId, UnityAdsShowListener(this, showCompletionListener))
            } else {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's no activity to start showing the ad",
                            RequestFailure.INTERNAL
                        )
                    )
                )
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    abstract val adType: Constants.AdType

    abstract val logTag: String

    /**
     * Handed to UnityAdsShowListener on each successful show call.
     */
    abstract val showCompletionListener:
            (UnityAds.UnityAdsShowCompletionState) -> Unit

    /**
     * Marks the display's close listener as set to true; overrides can add more but should keep
     * this call.
     */
    open fun onClose() {
        Logger.debug("$logTag - onClose() for instance id: $instanceId triggered")
        adDisplay.closeListener.set(true)
    }
}
