/*
 * Fixed-size thread pool whose threads come from a factory that names each one and lowers it to
 * background priority once it starts.
 */
package app.mediation;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FyberExecutor extends ThreadPoolExecutor {
    /**
     * Two threads per processor plus one; on 4 cores that is 9.
     */
    public static final int MAX_THREADS = ((Runtime.getRuntime().availableProcessors() * 2) + 1);

    public FyberExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past MAX_THREADS and extra tasks wait in the queue.
        super(MAX_THREADS, MAX_THREADS, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ExecutorThreadFactory());
    }

    public static final class ExecutorThread extends Thread {
        public ExecutorThread(Runnable runnable) {
            super(runnable);
            setName("FyberExecutorThread");
        }

        @Override
        public final void run() {
            // Set inside run, so the priority applies to the worker thread itself rather than to
            // the thread that created it.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    public static final class ExecutorThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            return new ExecutorThread(runnable);
        }
    }
}
