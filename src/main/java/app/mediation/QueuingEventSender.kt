/*
 * Sends analytics events through EventSender, keyed by network name. Every dispatch runs inside a
 * BackoffRetryTask whose completion callback pulls the next waiting event, forming a one-at-a-time
 * chain. Immediate events run as a plain Runnable, while deferred ones are wrapped in a
 * PausableTask built from the configured state provider.
 */
package app.mediation

import com.fyber.fairbid.internal.Logger
import events.EventSender
import java.util.HashSet
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

internal class QueuingEventSender(
    private val eventSender: EventSender,
    private val ioExecutor: ScheduledThreadPoolExecutor,
    private val foregroundRunnableFactory: PausableTask.TaskConfig
) : EventSink {

    val sending = AtomicBoolean(false)
    /**
     * Capacity is 10,000 events.
     */
    val queue = ArrayBlockingQueue<AnalyticsEvent>(1000 * 10)

    override fun send(eventToBeSent: AnalyticsEvent, immediately: Boolean) {
        // Until sending is on (the start event was answered and the queue drained), deferred events wait in the
        // queue; the answer, then each event sent, takes the next one out.
        if (!immediately && !sending.get() && !eventToBeSent.queued) {
            eventToBeSent.queued = true
            // offer never blocks; when the queue is full the event is not stored. The queued flag
            // lets a polled event pass the check above when it is re-sent with immediately false.
            queue.offer(eventToBeSent)
            return
        }
        val key = EventKey(eventToBeSent.metadata.networkName)
        val executor = if (immediately) {
            Runnable {
                eventSender.send(eventToBeSent, key)
            }
        } else {
            PausableTask(
                Runnable { eventSender.send(eventToBeSent, key) },
                foregroundRunnableFactory.stateProvider.get(),
                ioExecutor
            )
        }
        val task = BackoffRetryTask(executor, ioExecutor) {
            val nextEvent = queue.poll()
            if (nextEvent != null) {
                Logger.debug("[QueuingEventSender] The event ${nextEvent.metadata.networkName} will now be sent")
                send(nextEvent, false)
            } else {
                // The flag only goes from false to true, and nothing shown resets it, so once the
                // queue drains, deferred events skip queuing.
                sending.compareAndSet(false, true)
            }
        }
        (key.tasks as HashSet<Any>).add(task)
        task.start()
    }

}
