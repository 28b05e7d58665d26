/*
 * Wraps a myTarget rewarded ad for a placement id and shows it on request, returning the display
 * that was passed in.
 */
package app.mediation

import android.content.Context
import ads.BaseDisplayableAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.RewardedAd

class MyTargetRewardedAd(
    placementId: Int,
    val context: Context,
    val display: AdDisplay
) : BaseDisplayableAd() {

    /**
     * Created on first access, which here happens only in show().
     */
    val rewardedAd: RewardedAd by lazy { RewardedAd(placementId, context) }

    /**
     * Always reports available, whatever the state of the underlying ad.
     */
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedRewardedAd - show() called")
        rewardedAd.show()
        return display
    }
}
