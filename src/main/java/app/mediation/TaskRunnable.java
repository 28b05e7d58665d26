/*
 * A single Runnable doing one of three jobs picked by kind, so each job can be posted to an
 * executor as a plain task. Kind 0 sends an event report over HTTP and logs any non-200 status;
 * kind 1 asks the extraction state store whether to proceed and, if so, drains the extractor task
 * queue on the calling thread, dispatching each task to a processor by its type; every other kind
 * invokes a completion handler's callback under its lock. target and argument are untyped, so each
 * branch casts them to what it expects.
 */
package app.mediation;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import extraction.ChunkExtractionTask;
import extraction.CompletionTask;
import extraction.ExtractionException;
import extraction.ExtractionHandler;
import extraction.ExtractionStateStore;
import extraction.ExtractionTask;
import extraction.ExtractorLooper;
import extraction.MergeTask;
import extraction.MetadataTask;
import extraction.PatchTask;
import extraction.SessionNotifier;
import extraction.SliceVerificationTask;
import logging.SdkLogger;
import providers.LazyProvider;
import tasks.CompletionHandler;
import tasks.PendingResult;

// kind 0 sends an install report, 1 runs the extractor loop, 2 notifies a completion callback.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Sets kind 2, stores the handler as argument and the pending result as target; the default
     * branch reads only argument, so the pending result is held but not read by run.
     */
    public TaskRunnable(CompletionHandler completionHandler, PendingResult pendingResult) {
        this.kind = 2;
        this.argument = completionHandler;
        this.target = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0 :
                // For kind 0, target must be an EventReport; argument is unused.
                EventReport report = (EventReport) target;
                int statusCode;
                try {
                    String url = report.buildUrl();
                    SdkLogger.debug("ReporterOperation", "event will be sent to " + url);
                    HttpFetcher httpFetcher = new HttpFetcher(url);
                    httpFetcher.send();
                    // An unfinished fetch becomes an IOException, so it is logged by the catch
                    // below and the run ends without checking a status.
                    if (!httpFetcher.completed) {
                        throw new IOException("The connection has not been opened yet.");
                    }
                    statusCode = httpFetcher.responseCode;
                    SdkLogger.debug("ReporterOperation", "Server returned status code: " + statusCode);
                } catch (IOException e) {
                    SdkLogger.error("ReporterOperation", "An error occurred", e);
                    // Returning here skips the status check, since statusCode has no value on this
                    // path.
                    return;
                }
                // Only 200 counts as success; any other code, including other 2xx codes such as
                // 204, is logged at info level.
                if (statusCode != 200) {
                    String str = "Report was unsuccessful. Response code: " + statusCode;
                    // Logs through SdkLogger when it is enabled, otherwise falls back to the
                    // platform log with the same tag and message.
                    if (SdkLogger.enabled) {
                        SdkLogger.info("InstallReporter", str);
                    } else {
                        Log.i("InstallReporter", str);
                    }
                }
                return;
            case 1 :
                // For kind 1, target must be the ExtractionHandler and argument the Bundle handed
                // to the state store.
                ExtractionHandler handler = (ExtractionHandler) target;
                Bundle bundle = (Bundle) argument;
                ExtractionStateStore stateStore = handler.stateStore;
                // The Boolean returned by the state store's execute decides whether the loop runs;
                // false ends this run without touching the looper.
                boolean ready = ((Boolean) stateStore.execute(new androidx.appcompat.widget.k(5, stateStore, bundle))).booleanValue();
                ExtractorLooper looper = handler.looper;
                if (ready) {
                    LazyProvider notifierProvider = looper.notifierProvider;
                    Object[] noArgs = new Object[0];
                    EventPayload logger = ExtractorLooper.logger;
                    logger.info("Run extractor loop", noArgs);
                    AtomicBoolean looping = looper.looping;
                    // compareAndSet lets only one thread run the loop at a time; a concurrent
                    // caller finds the flag already true and returns at once with a warning.
                    if (looping.compareAndSet(false, true)) {
                        // The loop ends only when nextTask returns null or throws; a failure while
                        // processing a task lets it continue with the next one.
                        while (true) {
                            ExtractionTask extractionTask = null;
                            try {
                                extractionTask = looper.taskQueue.nextTask();
                            } catch (ExtractionException taskError) {
                                logger.error("Error while getting next extraction task: %s", taskError.getMessage());
                                // Only a non-negative session id is reported as failed to the
                                // notifier and the looper; otherwise the error is only logged.
                                int sessionId = taskError.sessionId;
                                if (sessionId >= 0) {
                                    ((SessionNotifier) notifierProvider.get()).onSessionFailed(sessionId);
                                    looper.failSession(sessionId, taskError);
                                }
                            }
                            // Null here means either the queue had no task or nextTask threw, and
                            // both cases end the loop in the else branch.
                            if (extractionTask != null) {
                                try {
                                    // Each task type goes to its own processor; a task of an
                                    // unknown type is logged and skipped, and the loop continues.
                                    if (extractionTask instanceof ChunkExtractionTask) {
                                        looper.chunkExtractor.process((ChunkExtractionTask) extractionTask);
                                    } else if (extractionTask instanceof SliceVerificationTask) {
                                        looper.sliceVerifier.process((SliceVerificationTask) extractionTask);
                                    } else if (extractionTask instanceof PatchTask) {
                                        looper.patcher.process((PatchTask) extractionTask);
                                    } else if (extractionTask instanceof MergeTask) {
                                        looper.merger.process((MergeTask) extractionTask);
                                    } else if (extractionTask instanceof MetadataTask) {
                                        looper.metadataWriter.process((MetadataTask) extractionTask);
                                    } else if (extractionTask instanceof CompletionTask) {
                                        looper.completer.process((CompletionTask) extractionTask);
                                    } else {
                                        logger.error("Unknown task type: %s", extractionTask.getClass().getName());
                                    }
                                } catch (Exception processError) {
                                    // A failing task marks its session failed, first through the
                                    // notifier and then on the looper, and the loop moves on to
                                    // the next task.
                                    logger.error("Error during extraction task: %s", processError.getMessage());
                                    ((SessionNotifier) notifierProvider.get()).onSessionFailed(extractionTask.sessionId);
                                    looper.failSession(extractionTask.sessionId, processError);
                                }
                            } else {
                                // The flag is cleared before returning so a later run can start
                                // the loop again.
                                looping.set(false);
                                return;
                            }
                        }
                    } else {
                        logger.warn("runLoop already looping; return");
                        return;
                    }
                }
                return;
            default :
                // For any kind other than 0 or 1, argument must be a CompletionHandler; target is
                // not used.
                CompletionHandler completionHandler = (CompletionHandler) argument;
                Object lock = completionHandler.lock;
                // The callback is read and invoked while holding the handler's lock, so it cannot
                // interleave with other code synchronized on that lock; a null callback makes this
                // a no-op.
                synchronized (lock) {
                    androidx.appcompat.widget.k callback = completionHandler.callback;
                    if (callback != null) {
                        callback.complete();
                    }
                }
                return;
        }
    }

    /**
     * For kinds 0 and 1, target and argument must have the types run casts them to, or the run
     * fails with ClassCastException.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
