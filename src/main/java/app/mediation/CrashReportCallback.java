/*
 * Reacts to the outcome of a crash report by tying stored-crash cleanup, an optional completion
 * callback and executor shutdown to that outcome.
 */
package app.mediation;

import java.util.concurrent.ScheduledExecutorService;

import reporting.ReportListener;

// Clears the stored crash once it was reported, then stops the executor.
public final class CrashReportCallback implements ReportListener {
    public final ScheduledExecutorService executor;
    public final ExceptionReporter prefsHolder;
    public final Runnable callback;

    public CrashReportCallback(ExceptionReporter prefs, Runnable callback, ScheduledExecutorService executor) {
        this.prefsHolder = prefs;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void onSuccess() {
        // Only a successful report removes the "crash" preference entry, so after a failure it
        // stays stored.
        this.prefsHolder.getSdkPreferences().getPreferences().edit().remove("crash").apply();
        if (callback != null) {
            callback.run();
        }
        // The executor is shut down only after success; onFailure leaves it running.
        this.executor.shutdown();
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            callback.run();
        }
    }
}
