// Stand-in for FairBid's Unity Ads metadata interceptor.
package com.fyber.fairbid.adtransparency.interceptors.unityads;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class UnityAdsInterceptor extends MetadataStore {
    public static final UnityAdsInterceptor INSTANCE = new UnityAdsInterceptor();
}
