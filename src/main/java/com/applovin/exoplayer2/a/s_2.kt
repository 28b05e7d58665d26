/*
 * Ties a banner request id to a show outcome. When the show succeeds, the class stops that
 * request's automatic retry and notifies the banner listeners. The retry entry is removed from the
 * shared retryManagers map, so a later completion for the same id finds no retry to stop. invoke
 * ignores the id's role and forwards all fields to a_2.e0.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.l.p_2
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.session.UserSessionTracker

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

import app.mediation.AutoRequestRetry
import app.mediation.BannerEventListener
import app.mediation.BaseLifecycleEventConsumer
import app.mediation.AdShowEvents as LifecycleEvents

class s_2(
    val requestId: Int,
    val lifecycleEvent: Any?,
    val controller: Any?,
) : p_2.a_2<Any?>,
    SettableFuture.Listener<Any?> {
    @Suppress("RedundantModalityModifier")
    final override fun onComplete(o: Any?, e: Throwable?) {
        val event = lifecycleEvent as LifecycleEvents.AdShowLifecycleEvent
        val bannerEvents = controller as BannerEventListener
        val shown = o as Boolean?
        // Only a banner that was shown stops its retry and is reported; a failed display is not.
        if (e != null || shown != true) return
        val data: ImpressionData = BaseLifecycleEventConsumer.buildImpressionData(event, e_2.b.E.value as UserSessionTracker, true)
        val retryTasks: MutableMap<Int, AutoRequestRetry> =
            bannerEvents.autoRequestController.retryManagers
        val id = requestId
        // Removing the entry before cancelling means only one completion can stop a given retry.
        val retry = retryTasks.remove(id)
        if (retry != null) {
            retry.stopped = true
            val future: Future<*>? = retry.future
            // cancel(false) leaves a run already in progress uninterrupted, and setting stopped
            // marks the retry as ended.
            future?.cancel(false)
            Logger.debug("AutoRequestController - Stopping retry mechanism for $id")
        }
        // The primary and fallback listeners each receive the same id string and impression data,
        // and either one may be absent.
        val listener: BannerListener? = bannerEvents.listenerHolder.bannerListener.get()
        listener?.onShow(id.toString(), data)
        val listener1: BannerListener? = bannerEvents.fallbackListenerHolder.pendingBannerListener.get()
        listener1?.onShow(id.toString(), data)
    }

    final override fun invoke(o: Any?) {
        // The constructor slots are reused here under different casts, and requestId is passed
        // through as an Int.
        a_2.e0(
            lifecycleEvent as b_2.a_2,
            controller as ab_2,
            requestId,
            o as b_2,
        )
    }
}
