// Stand-in for FairBid's MediationRequest: one request of a placement.
package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import java.util.concurrent.atomic.AtomicInteger;

public class MediationRequest {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final Constants.AdType adType;
    private final int placementId;
    private final int requestId = IDS.incrementAndGet();
    private final long timeStartedAt = System.currentTimeMillis();
    private InternalBannerOptions internalBannerOptions;
    private boolean autoRequest, refresh, testSuiteRequest, cancelled;
    private int bannerRefreshInterval;
    private String mediationSessionId;
    private java.util.concurrent.ExecutorService executorService;
    private int adUnitId;
    private boolean fastFirstRequest;

    public MediationRequest(Constants.AdType adType, int placementId) { this.adType = adType; this.placementId = placementId; }

    public MediationRequest(MediationRequest o) {
        this(o.adType, o.placementId);
        internalBannerOptions = o.internalBannerOptions; refresh = o.refresh; testSuiteRequest = o.testSuiteRequest;
        bannerRefreshInterval = o.bannerRefreshInterval; mediationSessionId = o.mediationSessionId;
    }

    public Constants.AdType getAdType() { return adType; }
    public int getPlacementId() { return placementId; }
    public int getRequestId() { return requestId; }
    public long getTimeStartedAt() { return timeStartedAt; }
    public InternalBannerOptions getInternalBannerOptions() { return internalBannerOptions; }
    public void setInternalBannerOptions(InternalBannerOptions o) { internalBannerOptions = o; }
    public boolean isAutoRequest() { return autoRequest; }
    public void setAutoRequest() { autoRequest = true; }
    public boolean isRefresh() { return refresh; }
    public void setRefresh() { refresh = true; }
    public boolean isTestSuiteRequest() { return testSuiteRequest; }
    public void setTestSuiteRequest() { testSuiteRequest = true; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean c) { cancelled = c; }
    public int getBannerRefreshInterval() { return bannerRefreshInterval; }
    public void setBannerRefreshInterval(int i) { bannerRefreshInterval = i; }
    public String getMediationSessionId() { return mediationSessionId; }
    public java.util.concurrent.ExecutorService getExecutorService() { return executorService; }
    public void setExecutorService(java.util.concurrent.ExecutorService e) { executorService = e; }
    public int getAdUnitId() { return adUnitId; }
    /** Whether this is the app's first request, asked for fast. */
    public boolean isFastFirstRequest() { return fastFirstRequest; }
    public void setFastFirstRequest(boolean fast) { fastFirstRequest = fast; }
    public void setAdUnitId(int id) { adUnitId = id; }
}
