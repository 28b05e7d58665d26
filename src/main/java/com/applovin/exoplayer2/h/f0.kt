package com.applovin.exoplayer2.h

import app.mediation.AdapterStartFailureReason
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

/** R8 lambda group (Runnable); kind 6: the publisher's FairBid listener hears that a network failed to start. */
class f0(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : Runnable {
    override fun run() = (a as FairBidListener).onNetworkFailedToStart(
        MediatedNetwork((b as NetworkAdapter).marketingName, c as String?), (d as AdapterStartFailureReason).errorMessage)
}
