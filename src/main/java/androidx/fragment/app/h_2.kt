package androidx.fragment.app

import app.mediation.AdShowEvents
import app.mediation.BannerEventListener
import com.fyber.fairbid.ads.ImpressionData

/** R8 lambda group (Runnable); kind 18: a banner impression goes to the banner listeners' onShow. */
class h_2(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val owner = a as BannerEventListener
                val id = (b as AdShowEvents.AdEvent).placementId.toString()
                val data = c as ImpressionData
                owner.listenerHolder.bannerListener.get()?.onShow(id, data)
                owner.fallbackListenerHolder.pendingBannerListener.get()?.onShow(id, data)
            }
        }
    }
}
