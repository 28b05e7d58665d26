// Stand-in for FairBid's offer wall listener, show options and virtual currency listener.
package com.fyber.fairbid.ads.offerwall

/** Told when an offer wall closes. */
interface OfferWallListener {
    fun onClose(placementId: String?)
}

/** Options of an offer wall show: its custom parameters. */
class ShowOptions(val customParameters: Map<String, String> = emptyMap())

/** Told of the user's new virtual currency. */
interface VirtualCurrencyListener
