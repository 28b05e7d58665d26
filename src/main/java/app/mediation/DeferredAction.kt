/*
 * Runs one of four actions, chosen by kind, against an untyped payload that is cast to whatever
 * type that kind expects.
 */
package app.mediation

import android.view.View
import com.fyber.fairbid.adapters.APSAdapter
import kotlin.jvm.internal.Lambda

class DeferredAction(@JvmField val payload: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * A payload of the wrong type throws ClassCastException only when the action is invoked, and
     * any kind other than 0, 1 or 2 falls to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The safe call skips the slot load when APSAdapter.c is null.
            APSAdapter.c?.loadAPSInterstitialSlot(payload as String)
            Unit
        }
        1 -> {
            (payload as CrashReportStore).preferences.edit().remove("crash").apply()
            Unit
        }
        2 -> (payload as com.fyber.fairbid.internal.f_2).w.value
        else -> {
            val fragment = payload as BasePlacementFragment
            // Switches the placement screen to its no-fill state.
            fragment.auctionSummary.root.visibility = View.GONE
            fragment.auctionNoFillContainer.visibility = View.VISIBLE
            Unit
        }
    }
}
