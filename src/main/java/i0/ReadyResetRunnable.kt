package i0

import app.mediation.PlacementStateObserver

/** R8 lambda group (Runnable); kind 14: a test-suite banner was displayed, so its request is no longer in progress. */
class ReadyResetRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val observer = target as PlacementStateObserver
        observer.ready = false
        observer.notifyObservers()
    }
}
