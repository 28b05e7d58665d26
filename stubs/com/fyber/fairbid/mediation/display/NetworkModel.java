// Stand-in for FairBid's NetworkModel: one network instance of a placement's waterfall.
package com.fyber.fairbid.mediation.display;

import app.mediation.PlacementShow;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import java.util.List;
import java.util.Map;

public class NetworkModel {
    private final String name;
    public final String instanceId;
    /** Ad type, instance type (3 = exchange), placement id and name. */
    public final Constants.AdType c;
    public final int d;
    public final int placementId;
    public final String placementName;
    public final List<?> trackingUrls;
    public final Map<String, ?> data;
    public final double cpm;
    /** Pricing value. */
    public final double j;

    public NetworkModel(String name, int id, Constants.AdType adType, int type, int placementId, String placementName, List<Object> trackingUrls,
                        Map<String, Object> data, double cpm, double pricingValue, double floor, double ceiling, Object revenueStrategy, int index) {
        this.name = name; this.instanceId = String.valueOf(id); this.c = adType; this.d = type; this.placementId = placementId;
        this.placementName = placementName; this.trackingUrls = trackingUrls; this.data = data; this.cpm = cpm; this.j = pricingValue;
    }

    public String getName() { return name; }
    public Constants.AdType getAdType() { return c; }
    public String getInstanceId() { return instanceId; }

    /** Shows this instance's cached ad through its network's adapter. */
    public AdDisplay show(Constants.AdType adType, String instanceId, PlacementShow placementShow) {
        return NetworkAdapter.forName(name).show(adType, instanceId);
    }

    @Override public String toString() { return name + " (" + instanceId + ")"; }
}
