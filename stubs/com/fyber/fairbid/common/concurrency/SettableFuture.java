// Stand-in for FairBid's SettableFuture: a future completed once by set/setException, with listeners.
package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;

public class SettableFuture<V> implements Future<V> {
    public interface Listener<V> { void onComplete(V result, Throwable error); }

    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private V value;
    private Throwable error;
    private boolean done;

    public static <V> SettableFuture<V> create() { return new SettableFuture<>(); }

    public boolean set(V v) { return complete(v, null); }

    public boolean setException(Throwable t) { return complete(null, t); }

    private boolean complete(V v, Throwable t) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return false;
            done = true; value = v; error = t;
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        latch.countDown();
        for (Runnable r : run) r.run();
        return true;
    }

    public boolean cancel(boolean interrupt) { return complete(null, new CancellationException()); }
    public synchronized boolean isCancelled() { return error instanceof CancellationException; }
    public synchronized boolean isDone() { return done; }

    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        return result();
    }

    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) throw new TimeoutException();
        return result();
    }

    private V result() throws ExecutionException {
        if (error instanceof CancellationException) throw (CancellationException) error;
        if (error != null) throw new ExecutionException(error);
        return value;
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) { if (!done) { listeners.add(r); return; } }
        r.run();
    }

    public void addListener(Listener<? super V> listener, Executor executor) {
        addListener(() -> {
            Throwable t;
            synchronized (this) { t = error; }
            listener.onComplete(t == null ? value : null, t);
        }, executor);
    }
}
