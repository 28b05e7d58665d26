// Stand-in for FairBid's RequestFailure: why a request gave no ad.
package com.fyber.fairbid.ads;

public enum RequestFailure {
    NO_FILL, TIMEOUT, SKIPPED, CAPPED, CONFIGURATION_ERROR, ADAPTER_NOT_STARTED, BAD_CREDENTIALS, UNAVAILABLE,
    NETWORK_ERROR, REMOTE_ERROR, INTERNAL, UNKNOWN, UNSUPPORTED_AD_TYPE, CANCELED, NOT_YET_REQUESTED
}
