/*
 * Pausable task that, when run, hands the retry callback a copy of the stored mediation request
 * marked as an automatic request.
 */
package app.mediation;

import com.fyber.fairbid.common.concurrency.PausableRunnable;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class AutoRequestRunnable extends PausableRunnable {

    public final MediationRetryCallback callback;
    public final MediationRequest request;

    public AutoRequestRunnable(MediationRetryCallback callback, MediationRequest request, BackgroundPolicy backgroundPolicy, ScheduledThreadPoolExecutor executor) {
        super(backgroundPolicy, executor);
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void execute() {
        // Each run copies the request, so the stored one stays unmarked and only the copy carries
        // the auto-request flag.
        MediationRequest copy = new MediationRequest(request);
        copy.setAutoRequest();
        callback.invoke(copy);
    }
}
