// Stand-in for FairBid's future-copying task: copies src's outcome into dst.
package com.fyber.fairbid.common.concurrency;

public final class b_2<V> implements Runnable {
    private final SettableFuture<V> src;
    private final SettableFuture<V> dst;
    public b_2(SettableFuture<V> src, SettableFuture<V> dst) { this.src = src; this.dst = dst; }
    @Override public void run() { a_2.a(src, dst, Runnable::run); }
}
