// Stand-in for FairBid's FetchFailure: why a fetch gave no ad.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;

public class FetchFailure {
    public static final FetchFailure TIMEOUT = new FetchFailure(RequestFailure.TIMEOUT, "Timeout");
    public static final FetchFailure NO_FILL = new FetchFailure(RequestFailure.NO_FILL, "No fill");
    public static final FetchFailure UNKNOWN = new FetchFailure(RequestFailure.UNKNOWN, "Unknown");

    private final RequestFailure errorType;
    private final String message;

    public FetchFailure(RequestFailure errorType, String message) { this.errorType = errorType; this.message = message; }

    public RequestFailure getErrorType() { return errorType; }
    public String getMessage() { return message; }
    @Override public String toString() { return errorType + " - " + message; }
}
