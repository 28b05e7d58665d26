/*
 * Creates a HyBid rewarded ad at construction, with a listener built from this object and empty
 * extras. It exposes the ad as a source whose availability and showing both follow the ad's ready
 * flag.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

abstract class VerveRewardedCachedAd(
    verveSdkApiWrapper: HyBidAdFactory, context: Context,
    bidToken: String, placementId: String?, val display: AdDisplay
) : AdSource<HyBidRewardedAd?, Any?, Any?> {
    val rewardedAd: HyBidRewardedAd
    /**
     * Initialized before the init block runs, so it already exists when the listener there
     * receives this.
     */
    val future: SettableFuture<DisplayableFetchResult> =
        SettableFuture.create<DisplayableFetchResult>()


    final override fun isAvailable(): Boolean {
        return rewardedAd.isReady
    }

    /**
     * When the ad is not ready, nothing is shown and NOT_READY is sent on the display stream; the
     * same display is returned either way.
     */
    final override fun show(): AdDisplay {
        if (rewardedAd.isReady) {
            rewardedAd.show()
        } else {
            with(display) {
                displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
        return display
    }

    init {
        val rewardedListener = HyBidRewardedListener(this, EmptyExtras())
        // Both branches call the same factory method, and only the placement argument differs,
        // null when no placement id was given.
        rewardedAd = if (placementId != null) {
            HyBidAdFactory.createRewardedWithAppToken(
                context, placementId, bidToken,
                rewardedListener
            )
        } else {
            HyBidAdFactory.createRewardedWithAppToken(
                context, null, bidToken,
                rewardedListener
            )
        }
    }
}
