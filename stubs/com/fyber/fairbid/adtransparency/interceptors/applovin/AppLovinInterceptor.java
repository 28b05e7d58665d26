// Stand-in for FairBid's ad-transparency metadata interceptor of one network: metadata kept per instance.
package com.fyber.fairbid.adtransparency.interceptors.applovin;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class AppLovinInterceptor extends MetadataStore {
    public static final AppLovinInterceptor INSTANCE = new AppLovinInterceptor();
}
