package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryOptinVideoAdListener

/**
 * All behaviour is inherited. This class binds the base load listener to rewarded cached ads and
 * to Ogury's opt-in video callbacks.
 */
internal class OguryOptinVideoListener(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        cachedOptinVideoAd: OguryCachedRewardedAd
) : OguryAdLoadListener<OguryCachedRewardedAd>(
        fetchResult,
        cachedOptinVideoAd
), OguryOptinVideoAdListener
