/*
 * Passes the library's new-interstitial callbacks to the mediation layer. A load success completes
 * fetchResult with a displayable result for owner, and a failure completes it with failed(error).
 * Show, click and close go to one AdDisplayEvents instance against owner.display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

class MbridgeInterstitialListener(
    private val owner: InterstitialOwner,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : NewInterstitialListener {
    private val events = AdDisplayEvents()
    override fun onResourceLoadSuccess(ids: Any?) { fetchResult.set(DisplayableFetchResult(owner)) }
    override fun onResourceLoadFail(ids: Any?, error: String?) { fetchResult.set(failed(error)) }
    override fun onAdShow(ids: Any?) = events.onShown(owner.display)
    override fun onAdClicked(ids: Any?) { events.onClick(owner.display) }
    override fun onAdClose(ids: Any?, info: Any?) = events.onClosed(owner.display)
}
