/*
 * Runs one dispatcher callback for a stored request id, chosen by the action code given at
 * construction.
 */
package app.mediation;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final BaseLifecycleEventConsumer dispatcher;
    public final int requestId;

    public ActionRunnable(BaseLifecycleEventConsumer dispatcher, int requestId, int action) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Action 0 reports display finished with true, 1 reports request started, and any other
        // value reports closed.
        switch (action) {
            case 0:
                dispatcher.onDisplayFinished(requestId, true);
                return;
            case 1:
                dispatcher.onRequestStarted(requestId);
                return;
            default:
                dispatcher.onClosed(requestId);
                return;
        }
    }
}
