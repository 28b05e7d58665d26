// Stand-in for FairBid's future helpers (forward, timeout, combine, cancellation check).
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.*;

public final class a_2 {
    /** Completes dst with src's outcome, on the executor. */
    public static <V> void a(SettableFuture<V> src, SettableFuture<V> dst, Executor executor) {
        src.addListener((v, t) -> { if (t != null) dst.setException(t); else dst.set(v); }, executor);
    }

    /** A future that takes src's outcome, or fails with a TimeoutException after the delay. */
    public static <V> SettableFuture<V> a(SettableFuture<V> src, ScheduledExecutorService executor, long delay, TimeUnit unit) {
        SettableFuture<V> out = SettableFuture.create();
        a(src, out, executor);
        executor.schedule(() -> out.setException(new TimeoutException()), Math.max(0, delay), unit);
        return out;
    }

    public static <V> void a(SettableFuture<V> future, Executor executor, SettableFuture.Listener<V> listener) {
        future.addListener(listener, executor);
    }

    /** Forwards src's outcome into dst once src is done, on the executor. */
    public static <V> void a(VerifiableSettableFuture<V> src, SettableFuture<V> dst, java.util.concurrent.ScheduledExecutorService executor) { a((SettableFuture<V>) src, dst, (Executor) executor); }

    /** Done once both futures are done, with the second one's value. */
    public static <A, B> SettableFuture<B> a(Executor executor, SettableFuture<A> first, SettableFuture<B> second) {
        SettableFuture<B> out = SettableFuture.create();
        first.addListener(() -> a(second, out, executor), executor);
        return out;
    }

    public static boolean a(Throwable t) {
        return t instanceof CancellationException || (t != null && t.getCause() instanceof CancellationException);
    }

    /** The value if done and successful, else the default. */
    public static <V> V a(SettableFuture<V> future, V fallback) {
        try { return future.isDone() ? future.get() : fallback; } catch (Exception e) { return fallback; }
    }

    /** A listener that hands the result, or the failure as an Exception, to a(). */
    public abstract static class a_3<V> implements SettableFuture.Listener<V> {
        public final SettableFuture<V> future;
        public a_3(SettableFuture<V> future) { this.future = future; }
        public abstract void a(V result, Exception error);
        @Override public void onComplete(V result, Throwable error) {
            a(result, error == null ? null : error instanceof Exception ? (Exception) error : new ExecutionException(error));
        }
    }
}
