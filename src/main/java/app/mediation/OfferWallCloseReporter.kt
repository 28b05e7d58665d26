/*
 * Reports an offer wall close to analytics with this session's id and show options, then tells the
 * listener currently held in the atomic reference.
 */
package app.mediation

import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.ads.offerwall.ShowOptions
import java.util.concurrent.atomic.AtomicReference

class OfferWallCloseReporter(
    private val listener: AtomicReference<OfferWallListener>,
    private val analyticsReporter: OfferWallAnalyticsReporter,
    private val sessionId: Long,
    private val showOptions: ShowOptions
) {

    fun closeOfferWall(placementId: String, requestId: String) {
        analyticsReporter.reportClose(sessionId, showOptions, placementId, requestId)
        listener.get().onClose(placementId)
    }
}
