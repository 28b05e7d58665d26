/*
 * Bridges rewarded-video SDK callbacks to the adapter. Load outcomes complete the fetch future,
 * with the adapter on success or failed(error) otherwise, and display callbacks go through
 * AdDisplayEvents to adapter.display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.RewardVideoListener

internal class RewardVideoFetchListener(
    private val adapter: RewardVideoAdapter,
    private val fetchResult: SettableFuture<DisplayableFetchResult?>
) : RewardVideoListener {
    private val events = AdDisplayEvents()
    override fun onVideoLoadSuccess(ids: Any?) { fetchResult.set(DisplayableFetchResult(adapter)) }
    override fun onVideoLoadFail(ids: Any?, error: String?) { fetchResult.set(failed(error)) }
    override fun onAdShow(ids: Any?) = events.onShown(adapter.display)
    override fun onVideoAdClicked(ids: Any?) { events.onClick(adapter.display) }
    override fun onAdClose(ids: Any?, reward: Any?) {
        // A reward is reported before the close, and only when the close carries a non-null
        // reward.
        if (reward != null) events.onReward(adapter.display)
        events.onClosed(adapter.display)
    }
}
