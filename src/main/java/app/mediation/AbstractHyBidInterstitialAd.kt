/*
 * Creates one HyBid interstitial when constructed and hands it a HyBidListener that gets this
 * object and a new AdDisplayEvents. Readiness and showing are both reported through a single
 * AdDisplay, and subclasses only supply the constructor arguments, where zoneId may be null.
 */
package app.mediation

import android.content.Context
import app.dispatch.AdTypeMapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

abstract class AbstractHyBidInterstitialAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    appId: String,
    zoneId: String?
) : AdapterContract<HyBidInterstitialAd, Any, Any> {

    val future: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    /**
     * Property initializers run in declaration order, so future already exists when the listener
     * receives this, while adDisplay is assigned only afterwards.
     */
    val hybidAd: HyBidInterstitialAd = if (zoneId != null) {
        HyBidAdFactory.createInterstitialWithAppToken(
            context, zoneId, appId,
            HyBidListener(this, AdDisplayEvents())
        )
    } else {
        HyBidAdFactory.createInterstitialWithAppToken(
            context, null, appId,
            HyBidListener(this, AdDisplayEvents())
        )
    }

    val adDisplay: AdDisplay = AdTypeMapper.createAdDisplay()
    /**
     * Returns the same adDisplay on every call; when the ad is not ready, NOT_READY is sent there
     * and nothing is shown.
     */
    override fun show(): AdDisplay {
        if (hybidAd.isReady()) {
            hybidAd.show()
        } else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }

    override fun isAvailable(): Boolean {
        return hybidAd.isReady()
    }
}
