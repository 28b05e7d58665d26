// Stand-in for FairBid's DisplayableFetchResult: a fetched ad, or why there is none.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

public class DisplayableFetchResult {
    private final CachedAd cachedAd;
    private final FetchFailure fetchFailure;
    public DisplayableFetchResult(CachedAd cachedAd) { this.cachedAd = cachedAd; fetchFailure = null; }
    public DisplayableFetchResult(FetchFailure fetchFailure) { cachedAd = null; this.fetchFailure = fetchFailure; }
    public CachedAd getCachedAd() { return cachedAd; }
    public FetchFailure getFetchFailure() { return fetchFailure; }
    public boolean isSuccess() { return cachedAd != null; }
}
