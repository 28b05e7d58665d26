// Stand-in for FairBid's Meta adapter: its error mapping.
package com.fyber.fairbid.sdk.mediation.adapter.meta;

import com.facebook.ads.AdError;
import com.fyber.fairbid.ads.RequestFailure;

public class MetaAdapter {
    public static final class a_2 {
        /** Meta's error codes as request failures. */
        public static RequestFailure a(AdError error) {
            switch (error.getErrorCode()) {
                case 1000: return RequestFailure.NETWORK_ERROR;
                case 1001: return RequestFailure.NO_FILL;
                case 1002: return RequestFailure.CAPPED;
                case 1011: return RequestFailure.CONFIGURATION_ERROR;
                default: return RequestFailure.UNKNOWN;
            }
        }
    }
}
