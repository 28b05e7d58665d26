/*
 * Runnable that hands a banner impression, with its placement id as a string, to a
 * BannerEventListener's banner listeners.
 */
package androidx.fragment.app

import app.mediation.AdShowEvents
import app.mediation.BannerEventListener
import com.fyber.fairbid.ads.ImpressionData

/** R8 lambda group (Runnable); kind 18: a banner impression goes to the banner listeners' onShow. */
class BannerImpressionTask(private val listener: Any, private val event: Any, private val impressionData: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Every kind runs the single else branch.
        when (kind) {
            else -> {
                val owner = listener as BannerEventListener
                val id = (event as AdShowEvents.AdEvent).placementId.toString()
                val data = impressionData as ImpressionData
                owner.listenerHolder.bannerListener.get()?.onShow(id, data)
                // The primary listener is told first, then the pending fallback one. Either is
                // skipped when its reference holds nothing.
                owner.fallbackListenerHolder.pendingBannerListener.get()?.onShow(id, data)
            }
        }
    }
}
