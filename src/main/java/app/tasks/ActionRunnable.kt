package app.tasks

import app.testsuite.AdController
import com.fyber.fairbid.internal.Logger

/** R8 lambda group (Runnable); kind 16: a test-suite show's first display event is logged for its placement. */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() = Logger.debug("Test suite - placement ${(target as AdController).request.placementId} displayed")
}
