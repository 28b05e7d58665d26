package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

/**
 * Implements NewInterstitialListener for an owner and its fetchResult future.
 */
class MbridgeInterstitialListener(
    owner: InterstitialOwner,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : NewInterstitialListener
