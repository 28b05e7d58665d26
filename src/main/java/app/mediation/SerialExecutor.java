/*
 * Holds a queue of tasks, each pairing a Runnable with the Executor it should run on, plus a flag
 * marking whether a worker is running.
 */
package app.mediation;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SerialExecutor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());
    /**
     * A raw LinkedList, which has no synchronization of its own.
     */
    public final LinkedList tasks = new LinkedList<>();
    public boolean isWorkerRunning = false;

    public static final class Task {
        public final Runnable runnable;
        public final Executor executor;

        public Task(Runnable runnable, Executor executor) {
            this.runnable = runnable;
            this.executor = executor;
        }
    }
}
