// Stand-in for FairBid's FutureUtils.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.Executor;

public final class FutureUtils {
    public static <V> void forward(SettableFuture<V> src, SettableFuture<V> dst, Executor executor) { a_2.a(src, dst, executor); }
}
