/*
 * Reacts to pause signal callbacks for a MediationManager. Callback a reports a pause duration
 * once the manager's loaded future completes. Callback b tracks background and sends a reporter
 * event carrying the raw user id.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo

internal class PauseSignalListener(
    private val mediationManager: MediationManager
) : PauseSignal.a_2 {
    override fun a(pauseSignal: PauseSignal) {
        // When b's flag is set, the end point is now; otherwise it is e. d is subtracted and
        // integer division drops milliseconds, so 4,500 ms gives 4.
        val pauseDurationInSeconds = ((if (pauseSignal.b.get()) System.currentTimeMillis() else pauseSignal.e) - pauseSignal.d) / 1000
        val loadedFuture = MediationManager.f(mediationManager).loadedFuture
        // Reporting waits on the loaded future, so it runs only after that future completes.
        loadedFuture.addListener(ReportActiveUserRunnable(mediationManager, pauseDurationInSeconds), MediationManager.d(mediationManager))
    }

    override
    fun b(pauseSignal: PauseSignal) {
        MediationManager.h(mediationManager).trackBackground()
        val reporter = MediationManager.b(mediationManager)
        val rawUserId = UserInfo.getRawUserId()
        val event = reporter.eventFactory.create(80)
        event.customParams.put("user_id", rawUserId)
        reporter.eventSender.send(event, true)
    }
}
