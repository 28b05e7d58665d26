// Stand-in for FairBid's ad-transparency metadata interceptor of one network: metadata kept per instance.
package com.fyber.fairbid.adtransparency.interceptors.chartboost;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class ChartboostInterceptor extends MetadataStore {
    public static final ChartboostInterceptor INSTANCE = new ChartboostInterceptor();
}
