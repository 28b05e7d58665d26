/*
 * Turns a fallback reason into a request failure by its ordinal: 0, 1 and 3 give INTERNAL, 2 gives
 * UNAVAILABLE and 4 gives CONFIGURATION_ERROR.
 */
package app.mediation;

import com.fyber.fairbid.ads.RequestFailure;

import fallback.FallbackReasons;

public final class RequestFailureMapper {

    public static final RequestFailure toRequestFailure(FallbackReasons fallbackReason) {
        // Cases are the ordinals of the fallback reasons
        switch (fallbackReason.ordinal()) {
            case 0:
            case 1:
                return RequestFailure.INTERNAL;
            case 4:
                return RequestFailure.CONFIGURATION_ERROR;
            case 3:
                return RequestFailure.INTERNAL;
            case 2:
                return RequestFailure.UNAVAILABLE;
            // Any other ordinal, such as 5, gives UNKNOWN.
            default:
                return RequestFailure.UNKNOWN;
        }
    }
}
