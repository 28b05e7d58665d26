// Stand-in for FairBid's ad-transparency metadata interceptor of one network: metadata kept per instance.
package com.fyber.fairbid.adtransparency.interceptors.pangle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class PangleInterceptor extends MetadataStore {
    public static final PangleInterceptor INSTANCE = new PangleInterceptor();
}
