package app.reporting

import app.mediation.AppRequest
import app.mediation.EventResponseHandler
import app.mediation.ExceptionSender
import app.mediation.TrackerImpl
import java.util.concurrent.ScheduledExecutorService

/** Sends a crash report whose outcome is tracked: the tracker's listeners learn whether the server took it. */
class ReportDispatcher(executor: ScheduledExecutorService) : ExceptionSender(executor) {
    fun run(request: AppRequest, tracker: TrackerImpl) =
        post(request, EventResponseHandler(request.event.index).apply { listeners.addAll(tracker.listeners) })
}
