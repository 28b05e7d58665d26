// Stand-in for FairBid's FetchResult: the outcome of one network fetch.
package com.fyber.fairbid.common.lifecycle;

public class FetchResult {
    /** Makes fetch results stamped with the current time. */
    public static class a_2 {
        public FetchResult a() { return new FetchResult(System.currentTimeMillis()); }
        public FetchResult a(FetchFailure failure) { return new FetchResult(System.currentTimeMillis(), failure); }
    }

    private final long time;
    private final FetchFailure fetchFailure;

    public FetchResult(long time) { this(time, null); }

    public FetchResult(long time, FetchFailure fetchFailure) { this.time = time; this.fetchFailure = fetchFailure; }

    public boolean isSuccess() { return fetchFailure == null; }
    public FetchFailure getFetchFailure() { return fetchFailure; }
    public long getTime() { return time; }
    @Override public String toString() { return isSuccess() ? "FetchResult(fill)" : "FetchResult(" + fetchFailure + ")"; }
}
