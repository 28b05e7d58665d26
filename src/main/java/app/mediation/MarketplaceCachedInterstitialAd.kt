/*
 * Loads and shows one marketplace interstitial for a spot id. load builds an InterstitialRequest
 * from the spot id, the adapter extras, the user params and the bridge's request context and
 * settings. It registers that request with IAConfigManager through an InterstitialConfigListener
 * and then calls IAConfigManager.a(). The load listener later either stores the interstitial and
 * completes the fetch future, or fails the future. show needs a foreground activity and passes the
 * stored interstitial a MarketplaceAdListener, which forwards its events to adDisplay.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.util.IAlog

import org.json.JSONObject

import ads.BaseDisplayableAd
import app.bridge.InterstitialConfigListener
import app.bridge.InterstitialRequest
import app.bridge.MarketplaceBridgeImpl
import app.marketplace.InterstitialListener
import app.marketplace.MarketplaceBridge
import app.marketplace.MarketplaceError
import app.marketplace.MarketplaceInterstitial

/**
 * Marketplace cached interstitial ad
 */
class MarketplaceCachedInterstitialAd(
    private val activityProvider: ActivityProvider,
    private val spotId: String,
    private val bridge : MarketplaceBridge,
    val adDisplay: AdDisplay
) : BaseDisplayableAd() {

    /**
     * Stays null until a load succeeds, and is set back to null after a failed load; show and
     * isAvailable both read it.
     */
    private var interstitial: MarketplaceInterstitial? = null

    override fun load(
        marketplaceFetchResult: SettableFuture<DisplayableFetchResult>,
        adapterExtras: JSONObject,
        globalUserParams: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedInterstitialAd - load() called")

        // The listener captures the future of this particular load call, so each load completes
        // only its own future.
        val adLoadListener = object : InterstitialListener {
            override fun onLoadSuccess(interstitial: MarketplaceInterstitial) {
                // The qualified this is needed because the callback parameter has the same name
                // and would otherwise shadow the property.
                this@MarketplaceCachedInterstitialAd.interstitial = interstitial

                marketplaceFetchResult.set(
                    DisplayableFetchResult(this@MarketplaceCachedInterstitialAd)
                )
            }

            override fun onLoadFailed(error: MarketplaceError?, errorMessage: String?) {
                // The error and errorMessage arguments are not passed on; callers see only this
                // fixed message.
                marketplaceFetchResult.setException(
                    IllegalStateException("Marketplace failed to load an interstitial")
                )
                interstitial = null
            }
        }

        // The bridge must be a MarketplaceBridgeImpl, or a ClassCastException is thrown before any
        // request is built.
        val marketplaceBridge = bridge as MarketplaceBridgeImpl
        IAlog.a("Request Interstitial with spotId = %s", spotId)
        var interstitialRequest: InterstitialRequest = InterstitialRequest(
            spotId,
            adapterExtras,
            globalUserParams,
            marketplaceBridge.requestContext,
            adLoadListener,
            marketplaceBridge.requestSettings
        )
        // The listener is registered before IAConfigManager.a() is called.
        IAConfigManager.addListener(InterstitialConfigListener(interstitialRequest, adLoadListener))

        IAConfigManager.a()
    }

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedInterstitialAd - show() called")

        val activity = activityProvider.foregroundActivity

        // Without an activity, an INTERNAL_ERROR result is sent and the interstitial is left
        // untouched.
        if (activity == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the interstitial",
                        null
                    )
                )
            )
            return adDisplay
        }

        // If nothing has loaded, ?. skips the show and no display event is sent, yet adDisplay is
        // still returned.
        interstitial?.show(activity, MarketplaceAdListener(this))

        return adDisplay
    }

    /**
     * Returns false whenever no interstitial has loaded.
     */
    override fun isAvailable() = interstitial?.isAvailable() ?: false
}
