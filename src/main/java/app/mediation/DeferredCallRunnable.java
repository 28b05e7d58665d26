/*
 * When run, reports display finished for the stored request id with false, where ActionRunnable's
 * action 0 passes true.
 */
package app.mediation;

public final class DeferredCallRunnable implements Runnable {
    public final BaseLifecycleEventConsumer dispatcher;
    public final int requestId;

    public DeferredCallRunnable(BaseLifecycleEventConsumer dispatcher, int requestId) {
        this.dispatcher = dispatcher;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        this.dispatcher.onDisplayFinished(this.requestId, false);
    }
}
