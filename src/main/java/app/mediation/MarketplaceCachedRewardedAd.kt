/*
 * Loads and shows a marketplace rewarded ad for one spot id. load wraps this ad and the fetch
 * future in a MarketplaceLoadCallback, builds an InterstitialRequest from the bridge's request
 * context and settings, and waits for SDK configuration through a listener. show needs a
 * foreground activity and shows marketplaceAd with a RewardedAdDisplayListener. Availability is
 * delegated to marketplaceAd.
 */
package app.mediation

import app.callback.MarketplaceLoadCallback
import ads.BaseDisplayableAd
import app.marketplace.MarketplaceBridge
import app.marketplace.MarketplaceRewardedAd
import app.bridge.InterstitialConfigListener
import app.bridge.InterstitialRequest
import app.bridge.MarketplaceBridgeImpl
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.util.IAlog
import org.json.JSONObject

class MarketplaceCachedRewardedAd(
    private val activityProvider: ActivityProvider,
    private val spotId: String,
    private val marketplaceBridge: MarketplaceBridge,
    val adDisplay: AdDisplay
): BaseDisplayableAd() {

    /**
     * Nothing in this class assigns this field. While it is null, isAvailable returns false, and
     * show returns the AdDisplay without sending any event when an activity exists.
     */
    var marketplaceAd: MarketplaceRewardedAd? = null
    override fun load(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        marketplaceSettings: JSONObject,
        mediationHints: Map<String?, String?>?
    ) {
        Logger.debug("MarketplaceCachedRewardedAd - load() called")
        val loadCallback = MarketplaceLoadCallback(this, fetchResult)
        // The bridge must be a MarketplaceBridgeImpl, or this cast throws ClassCastException.
        val bridge = marketplaceBridge as MarketplaceBridgeImpl
        IAlog.a("Request Interstitial with spotId = %s", spotId)
        val request = InterstitialRequest(spotId, marketplaceSettings, mediationHints, bridge.requestContext, loadCallback, bridge.requestSettings)
        // The request is sent once the SDK configuration is available
        IAConfigManager.addListener(InterstitialConfigListener(request, loadCallback))
        IAConfigManager.a()
    }

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedRewardedAd - show() called")
        val activity = activityProvider.foregroundActivity

        // Without a foreground activity, an INTERNAL_ERROR result is sent and the ad is not shown.
        if (activity == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the rewarded ad",
                        null
                    )
                )
            )

            return adDisplay
        }

        marketplaceAd?.show(activity, RewardedAdDisplayListener(this))
        return adDisplay
    }

    override fun isAvailable(): Boolean {
        return marketplaceAd?.isAvailable() ?: false
    }
}
