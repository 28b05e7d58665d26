// Stand-in for FairBid's verifiable future: a future whose value is checked before it is set.
package com.fyber.fairbid.common.concurrency;

public class VerifiableSettableFuture<V> extends SettableFuture<V> {
    /** Checks a value; a non-null answer is the value to set instead. */
    public interface b_2 { Object a(Object value); }

    public static final Companion Companion = new Companion();

    public static final class Companion { }

    public static final class a_2 {
        public static <V> VerifiableSettableFuture<V> a(Companion companion) { return new VerifiableSettableFuture<>(); }
    }
}
