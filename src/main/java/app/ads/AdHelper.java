package app.ads;

/**
 * Load-retry flags of the ad layer. Its Callback's deferred task (TaskRunner kind 22) marks a retry as
 * pending, but only once a load has been requested.
 */
public class AdHelper {
    public boolean loadRequested;
    public boolean retryPending;

    public static final class Callback {
        public final AdHelper helper;

        public Callback(AdHelper helper) {
            this.helper = helper;
        }
    }
}
