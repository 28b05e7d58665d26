// Stand-in for FairBid's AdDisplay: the streams and futures through which a shown ad reports back.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;

public class AdDisplay {
    public static class Builder {
        boolean billable;
        public Builder supportsBillableImpressionCallback(boolean b) { billable = b; return this; }
        public AdDisplay build() { return new AdDisplay(this); }
    }

    public final EventStream<DisplayResult> displayEventStream = EventStream.create();
    public final EventStream<Boolean> clickEventStream = EventStream.create();
    public final SettableFuture<Boolean> adDisplayedListener = SettableFuture.create();
    public final SettableFuture<Boolean> closeListener = SettableFuture.create();
    public final SettableFuture<Boolean> rewardListener = SettableFuture.create();
    public final SettableFuture<Boolean> activityStarted = SettableFuture.create();
    public final SettableFuture<Boolean> billableImpressionListener = SettableFuture.create();
    public final SettableFuture<kotlin.Result<com.fyber.fairbid.adtransparency.interceptors.MetadataReport>> reportAdMetadataListener = SettableFuture.create();
    private final boolean billable;

    public AdDisplay(Builder builder) { billable = builder.billable; }

    public static Builder newBuilder() { return new Builder(); }

    public boolean supportsBillableImpressionCallback() { return billable; }
}
