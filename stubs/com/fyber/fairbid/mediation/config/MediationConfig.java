// Stand-in for FairBid's MediationConfig: the SDK configuration and the exchange data the auction sends.
package com.fyber.fairbid.mediation.config;

import java.util.HashMap;
import java.util.Map;

public class MediationConfig {
    public final Map<String, Object> exchangeData = new HashMap<>();
    /** Set once the configuration is loaded (a stand-in's is given whole). */
    public final com.fyber.fairbid.common.concurrency.SettableFuture<Boolean> ready = com.fyber.fairbid.common.concurrency.SettableFuture.create();
    { ready.set(true); }
    public String reportActiveUserUrl;
    /** Seconds in the background after which a new session starts. */
    public long sessionBackgroundTimeout = 1800;
    /** Settings per ad type ("interstitial", "rewarded", "banner"), e.g. "disable_marketplace". */
    public final Map<String, Map<String, Object>> sdkConfiguration = new HashMap<>();

    public Map<String, Object> getExchangeData() { return exchangeData; }
    public Map<String, Map<String, Object>> getSdkConfiguration() { return sdkConfiguration; }
}
