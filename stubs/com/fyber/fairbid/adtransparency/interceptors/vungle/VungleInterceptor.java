// Stand-in for FairBid's ad-transparency metadata interceptor of one network: metadata kept per instance.
package com.fyber.fairbid.adtransparency.interceptors.vungle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class VungleInterceptor extends MetadataStore {
    public static final VungleInterceptor INSTANCE = new VungleInterceptor();
}
