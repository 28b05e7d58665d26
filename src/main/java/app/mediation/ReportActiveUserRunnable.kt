/*
 * Reports an active user to the URL in the mediation config, then checks whether the time spent in
 * the background starts a new session. If the background duration exceeds the configured session
 * background timeout, the session tracker is restarted and event 79 is sent. Otherwise event 81 is
 * sent. Both events carry the raw user ID.
 */
package app.mediation

import com.fyber.fairbid.internal.FairBidComponents
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo

internal class ReportActiveUserRunnable(private val mediationManager: MediationManager, private val backgroundDuration: Long) : Runnable {

    override fun run() {
        ActiveUserReporter.report(MediationManager.getMediationConfig(mediationManager).reportActiveUserUrl,
            MediationManager.getReportParams(mediationManager), FairBidComponents.instance.getReportContext())

        val sessionBackgroundTimeout = MediationManager.getMediationConfig(mediationManager).sessionBackgroundTimeout
        // The comparison is strict. For example, with a timeout of 30000 and a duration of 30000,
        // no restart happens and event 81 is sent.
        if (backgroundDuration > sessionBackgroundTimeout) {
            MediationManager.getSessionTracker(mediationManager).start()
            val eventReporter = MediationManager.getEventReporter(mediationManager)
            val rawUserId = UserInfo.getRawUserId()
            val event = eventReporter.eventFactory.create(79)
            event.customParams.put("user_id", rawUserId)
            eventReporter.eventSender.send(event, false)
        } else {
            val eventReporter = MediationManager.getEventReporter(mediationManager)
            val rawUserId = UserInfo.getRawUserId()
            val event = eventReporter.eventFactory.create(81)
            event.customParams.put("user_id", rawUserId)
            eventReporter.eventSender.send(event, false)
        }
    }
}
