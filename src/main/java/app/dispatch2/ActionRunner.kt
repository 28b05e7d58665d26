package app.dispatch2

import com.fyber.fairbid.mediation.MediationManager

// Runs the action through the mediation manager (kind 0) or invokes it directly.
class ActionRunner(@JvmField val action: () -> Unit, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                MediationManager.b(action)
            }
            else -> {
                action.invoke()
            }
        }
    }
}
