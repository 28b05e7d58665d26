/*
 * Serves as a future completion listener whose behaviour is chosen by kind, and also implements a
 * method b. Kind 0 receives a Boolean result. When true, it registers a kind 1 listener on the
 * event's impression source to run on the dispatcher's main executor. Otherwise it posts a
 * callback with impression data built with false at once and removes the request from the
 * registry. Kind 1 reports the shown event with impression data built with true and stores -123
 * for the request in the registry.
 */
package app.mediation;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.common.concurrency.SettableFuture;

public final class ImpressionStoreListener implements SettableFuture.Listener, p6.b_2.a_2 {
    public final int kind;
    public final Object owner;
    public final Object subject;
    public final int index;

    public ImpressionStoreListener(Object owner, Object subject, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.index = index;
    }

    @Override
    public final Object b() {
        ((n6.h_2) this.owner).d.b((g6.s_2) this.subject, this.index + 1);
        return null;
    }

    @Override
    public final void onComplete(Object booleanResult, Throwable th) {
        int kind = this.kind;
        int requestId = this.index;
        Object subject = this.subject;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                BaseLifecycleEventConsumer dispatcher = (BaseLifecycleEventConsumer) owner;
                AdShowEvents.AdShowLifecycleEvent adShowLifecycleEvent = (AdShowEvents.AdShowLifecycleEvent) subject;
                Boolean bool = (Boolean) booleanResult;
                // A null result counts as false, and the Throwable argument is ignored.
                boolean stored = bool != null && bool.booleanValue();
                ListenerExecutor customExecutor = dispatcher.mainExecutor;
                if (stored) {
                    adShowLifecycleEvent.impressionSource.addImpressionStoreUpdatedListener(new ImpressionStoreListener(dispatcher, requestId, adShowLifecycleEvent), customExecutor);
                    return;
                }
                ImpressionData impressionData = BaseLifecycleEventConsumer.buildImpressionData(adShowLifecycleEvent, dispatcher.sessionTracker, false);
                customExecutor.execute(new MediationCallbackTask(dispatcher, requestId, impressionData));
                dispatcher.requestRegistry.requests.remove(Integer.valueOf(requestId));
                return;
            default:
                BaseLifecycleEventConsumer shownDispatcher = (BaseLifecycleEventConsumer) owner;
                AdShowEvents.AdShowLifecycleEvent adShowLifecycleEvent2 = (AdShowEvents.AdShowLifecycleEvent) subject;
                shownDispatcher.onShown(requestId, BaseLifecycleEventConsumer.buildImpressionData(adShowLifecycleEvent2, shownDispatcher.sessionTracker, true));
                // Kind 1 keeps the request in the registry under a marker value, whereas kind 0's
                // false path removes it.
                shownDispatcher.requestRegistry.requests.put(Integer.valueOf(requestId), -123L);
                return;
        }
    }

    /**
     * This constructor always builds kind 1, the listener kind 0 registers.
     */
    public ImpressionStoreListener(BaseLifecycleEventConsumer owner, int index, AdShowEvents.AdShowLifecycleEvent subject) {
        this.kind = 1;
        this.owner = owner;
        this.index = index;
        this.subject = subject;
    }
}
