/*
 * Bundles a target, an argument object and an int into a Runnable and acts on them by kind when it
 * runs. Kinds 0 to 2 pass all three to static helpers. Any other kind sends a banner click for a
 * mediation request to two listeners.
 */
package com.applovin.exoplayer2.l

import com.applovin.impl.sdk.utils.m_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinPostbackListener
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.mediation.request.MediationRequest

import java.util.concurrent.CopyOnWriteArraySet

import app.mediation.BannerEventListener

class c0_2(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val value: Int, @JvmField val kind: Int): Runnable {

    /**
     * Takes the int before the argument and only reorders them into the primary constructor, so
     * both orders build the same object.
     */
    constructor(target: Any, value: Int, argument: Any, kind: Int) : this(target, argument, value, kind)

    override fun run() {
        when (kind) {
            0 -> p_2.b(target as CopyOnWriteArraySet<*>, value, argument as p_2.a_2<*>)
            1 -> m_2.A(
                target as AppLovinPostbackListener,
                argument as String,
                value
            )
            2 -> MaxAdPlacer.c(target as MaxAdPlacer, value, argument as Collection<*>)
            else -> {
                val request = target as MediationRequest
                val bannerEventListener = argument as BannerEventListener
                // A cancelled request drops the click. Otherwise both listeners get the same value
                // as a decimal string: value 7 becomes "7".
                if (!request.isCancelled) {
                    // Each listener is read from its holder's get() at run time and may be null.
                    // The safe call on the next line then skips that listener.
                    val listener: BannerListener? = bannerEventListener.listenerHolder.bannerListener.get()
                    listener?.onClick(value.toString())
                    val globalListener: BannerListener? = bannerEventListener.fallbackListenerHolder.pendingBannerListener.get()
                    globalListener?.onClick(value.toString())
                }
            }
        }
    }
}
