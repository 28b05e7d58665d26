// Stand-in for FairBid's BannerError.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.RequestFailure;

public class BannerError {
    private final String errorMessage;
    private final RequestFailure failure;
    public BannerError(String errorMessage, RequestFailure failure) { this.errorMessage = errorMessage; this.failure = failure; }
    public String getErrorMessage() { return errorMessage; }
    public RequestFailure getFailure() { return failure; }
}
