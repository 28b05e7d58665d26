// Stand-in for FairBid's DisplayResult: success (with a banner), or an error with its failure type.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;

public class DisplayResult {
    public enum ErrorType { NOT_READY, REQUEST_ERROR, AD_REUSED, INTERNAL_ERROR, TIMEOUT }

    public static class Error {
        public final ErrorType errorType;
        public final String message;
        public final RequestFailure requestFailure;
        public Error(ErrorType errorType, String message, RequestFailure requestFailure) {
            this.errorType = errorType; this.message = message; this.requestFailure = requestFailure;
        }
    }

    public static final DisplayResult SUCCESS = new DisplayResult((BannerWrapper) null);
    public static final DisplayResult NOT_READY = new DisplayResult(new Error(ErrorType.NOT_READY, "Ad not ready", RequestFailure.UNAVAILABLE));

    private final boolean isSuccess;
    private final BannerWrapper bannerWrapper;
    private final Error error;
    private boolean wasBannerDestroyed;

    public DisplayResult(BannerWrapper bannerWrapper) { isSuccess = true; this.bannerWrapper = bannerWrapper; error = null; }

    public DisplayResult(Error error) { isSuccess = false; bannerWrapper = null; this.error = error; }

    public boolean isSuccess() { return isSuccess; }
    public BannerWrapper getBannerWrapper() { return bannerWrapper; }
    public Error getError() { return error; }
    public boolean getWasBannerDestroyed() { return wasBannerDestroyed; }
    public void setWasBannerDestroyed(boolean b) { wasBannerDestroyed = b; }
    public String getErrorMessage() { return error == null ? null : error.message; }
    public RequestFailure getFetchFailure() { return error == null ? null : error.requestFailure; }
    @Override public String toString() { return isSuccess ? "DisplayResult(success)" : "DisplayResult(" + error.errorType + ": " + error.message + ")"; }
}
