package app.mediation;

import errors.RequestError;

/**
 * The error is captured now and handed to the callback only when perform runs.
 */
public final class FailedAdCallback extends DeferredAction {

    public final FailureCallback callback;
    public final RequestError error;

    public FailedAdCallback(FailureCallback callback, RequestError error) {
        super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void perform() {
        callback.onFailure(error);
    }
}
