package app.mediation;

import errors.RequestError;

/**
 * The error is captured now and handed to the callback only when run.
 */
public final class FailedAdCallback implements Runnable {

    public final FailureCallback callback;
    public final RequestError error;

    public FailedAdCallback(FailureCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
