// Stand-in for FairBid's FutureUtils.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.Executor;

public final class FutureUtils {
    /** Listens on a future: onComplete gets its value or its failure. */
    public abstract static class FutureListener<V> implements SettableFuture.Listener<V> {
        public final SettableFuture<V> future;
        public FutureListener(SettableFuture<V> future) { this.future = future; }
        public abstract void onComplete(Object result, Exception error);
        @Override public void onComplete(V result, Throwable error) {
            onComplete((Object) result, error == null ? null : error instanceof Exception ? (Exception) error : new Exception(error));
        }
    }

    public static <V> void forward(SettableFuture<V> src, SettableFuture<V> dst, Executor executor) { a_2.a(src, dst, executor); }
}
