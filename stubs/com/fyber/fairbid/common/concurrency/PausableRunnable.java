// Stand-in for FairBid's PausableRunnable: runs execute() on the executor now, or on the next resume when paused.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class PausableRunnable implements Runnable {
    private final PauseSignal signal;
    private final ScheduledThreadPoolExecutor executor;

    public PausableRunnable(PauseSignal signal, ScheduledThreadPoolExecutor executor) { this.signal = signal; this.executor = executor; }

    public abstract void execute();

    @Override public void run() {
        if (!signal.b.get()) { executor.execute(this::execute); return; }
        signal.c.add(new PauseSignal.a_2() {
            @Override public void a(PauseSignal s) { s.c.remove(this); executor.execute(PausableRunnable.this::execute); }
            @Override public void b(PauseSignal s) { }
        });
    }
}
