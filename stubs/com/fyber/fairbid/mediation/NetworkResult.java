// Stand-in for FairBid's NetworkResult: one network's fetch outcome with its price.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import java.util.Collections;
import java.util.Map;

public class NetworkResult {
    public static class Builder {
        private final NetworkResult r;
        public Builder(FetchResult fetchResult, NetworkModel networkModel, NetworkAdapter networkAdapter, int requestId) {
            r = new NetworkResult(fetchResult, networkModel, networkAdapter, requestId);
        }
        public Builder setPricingValue(double v) { r.pricingValue = v; return this; }
        public Builder setCpm(double v) { r.cpm = v; return this; }
        public Builder setExtraInstanceData(Map<String, ?> m) { r.extraInstanceData = m; return this; }
        public Builder setDemandSource(String s) { r.demandSource = s; return this; }
        public NetworkResult build() { return r; }
    }

    private final FetchResult fetchResult;
    private final NetworkModel networkModel;
    private final NetworkAdapter networkAdapter;
    private final int requestId;
    private double pricingValue;
    private double cpm;
    private Map<String, ?> extraInstanceData = Collections.emptyMap();
    private String demandSource;

    private NetworkResult(FetchResult fetchResult, NetworkModel networkModel, NetworkAdapter networkAdapter, int requestId) {
        this.fetchResult = fetchResult; this.networkModel = networkModel; this.networkAdapter = networkAdapter; this.requestId = requestId;
    }

    public FetchResult getFetchResult() { return fetchResult; }
    public NetworkModel getNetworkModel() { return networkModel; }
    public NetworkAdapter getNetworkAdapter() { return networkAdapter; }
    public int getRequestId() { return requestId; }
    public double getPricingValue() { return pricingValue; }
    public double getCpm() { return cpm; }
    public Map<String, ?> getExtraInstanceData() { return extraInstanceData; }
    public String getDemandSource() { return demandSource; }
    @Override public String toString() { return networkModel.getName() + " (" + networkModel.instanceId + ") cpm " + cpm + " " + fetchResult; }
}
