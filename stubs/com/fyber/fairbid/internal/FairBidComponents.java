// Stand-in for FairBid's component holder: the context reports are made in.
package com.fyber.fairbid.internal;

public final class FairBidComponents {
    public static final FairBidComponents instance = new FairBidComponents();
    public final ContextReference contextReference = new ContextReference();
    public android.content.Context getContext() { return contextReference.getApplicationContext(); }
    public Object getReportContext() { return contextReference.getApplicationContext(); }
}
