/*
 * Provides a Pangle interstitial adapter that, as written, never reports an ad as available and
 * answers every show call with a not-ready display result. The shared Pangle base class receives
 * the interstitial ad type.
 */
package app.mediation

import android.content.Context

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants

import java.util.concurrent.ExecutorService

class PangleInterstitialAdapter(
    placementId: String,
    context: Context,
    activityProvider: ActivityProvider,
    executorService: ExecutorService,
    metadataProvider: PangleInterceptor
) : PangleAdAdapter<PAGInterstitialAd>(
    placementId,
    context,
    activityProvider,
    executorService,
    metadataProvider,
    Constants.AdType.INTERSTITIAL
), AdapterContract<PAGInterstitialAd, Any, Any> {

    val eventDispatcher: AdEventDispatcher = AdEventDispatcher
    val logTag: String = "PangleInterstitialAdapter"

    override fun isAvailable(): Boolean {
        return false
    }

    /**
     * NOT_READY is pushed into the display's event stream first, and the caller then receives that
     * same AdDisplay object.
     */
    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)

        return adDisplay
    }
}
