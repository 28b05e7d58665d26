package callbacks

import app.mediation.PlacementShow

/** Callback run when a placement's ad is displayed: the show's success time is stamped. */
class CallbackTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as PlacementShow).showSuccessTimestamp = System.currentTimeMillis()
        }
    }
}
