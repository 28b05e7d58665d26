// Stand-in for FairBid's ad-transparency metadata interceptor of one network: metadata kept per instance.
package com.fyber.fairbid.adtransparency.interceptors.ironsource;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class IronSourceInterceptor extends MetadataStore {
    public static final IronSourceInterceptor INSTANCE = new IronSourceInterceptor();
}
