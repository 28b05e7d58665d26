/*
 * Wraps a banner slot load, with a fixed slot and size, as a no-argument function value.
 */
package app.mediation

import com.fyber.fairbid.adapters.APSAdapter

internal class ApsBannerLoadAction(
    private val slot: String,
    private val width: Int,
    private val height: Int,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when APSAdapter.c is null.
        APSAdapter.c?.loadAPSBannerSlot(slot, width, height)
    }
}
