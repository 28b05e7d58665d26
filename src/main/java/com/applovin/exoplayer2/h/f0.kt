package com.applovin.exoplayer2.h

import app.mediation.AdapterStartFailureReason
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

/** R8 lambda group (Runnable); kind 6: the publisher's FairBid listener hears that a network failed to start. */
class f0(private val listener: Any?, private val adapter: Any?, private val version: Any?, private val reason: Any?, private val kind: Int) : Runnable {
    override fun run() = (listener as FairBidListener).onNetworkFailedToStart(
        MediatedNetwork((adapter as NetworkAdapter).marketingName, version as String?), (reason as AdapterStartFailureReason).errorMessage)
}
