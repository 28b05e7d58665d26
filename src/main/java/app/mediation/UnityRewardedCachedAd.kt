/*
 * Rewarded variant of the Unity cached ad: it supplies the rewarded ad type and its own log tag,
 * and resolves the display's reward future from how the show ended.
 */
package app.mediation

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds

class UnityRewardedCachedAd(
    metadataProvider: UnityAdsInterceptor, unityAdsDisplay: AdDisplay,
    activityProvider: ActivityProvider, placementId: String
) : UnityCachedAd(metadataProvider, unityAdsDisplay, activityProvider, placementId) {
    override val adType: Constants.AdType
        get() = Constants.AdType.REWARDED
    override val logTag: String
        get() = "UnityAdsRewardedCachedAd"
    /**
     * COMPLETED means rewarded and SKIPPED means not. Because the when is used as a value it must
     * cover every enum state, so a new state would stop compilation here.
     */
    override val showCompletionListener: (UnityAds.UnityAdsShowCompletionState) -> Unit
        get() = { state ->
            val rewarded = when (state) {
                UnityAds.UnityAdsShowCompletionState.COMPLETED -> true
                UnityAds.UnityAdsShowCompletionState.SKIPPED -> false
            }
            Logger.debug("UnityAdsRewardedCachedAd - onUserRewarded($rewarded) called")

            adDisplay.rewardListener.set(rewarded)
        }

    /**
     * Runs before the parent's close handling, so the reward future is already resolved, to false
     * if nothing set it, when super.onClose runs.
     */
    override fun onClose() {
        with(adDisplay) {
            // if no reward has been set yet, report it as not rewarded
            if (!rewardListener.isDone) {
                rewardListener.set(false)
            }
        }
        super.onClose()
    }
}
