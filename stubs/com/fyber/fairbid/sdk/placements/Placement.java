// Stand-in for FairBid's Placement: a placement of the app's configuration with its ad units.
package com.fyber.fairbid.sdk.placements;

import app.mediation.AdUnit;
import com.fyber.fairbid.internal.Constants;
import java.util.Collections;
import java.util.List;

public class Placement {
    public static final Placement DUMMY_PLACEMENT = new Placement(0, "", Constants.AdType.UNKNOWN, Collections.emptyList(), true, true);

    private final int id;
    private final String name;
    private final Constants.AdType adType;
    private final List<AdUnit> adUnits;
    private final boolean exchangeFallback, mediationFallback;
    private boolean mrec;

    public Placement(int id, String name, Constants.AdType adType, List<AdUnit> adUnits, boolean exchangeFallback, boolean mediationFallback) {
        this.id = id; this.name = name; this.adType = adType; this.adUnits = adUnits;
        this.exchangeFallback = exchangeFallback; this.mediationFallback = mediationFallback;
    }

    /** A banner placement shown as a medium rectangle. */
    public Placement(int id, String name, Constants.AdType adType, List<AdUnit> adUnits, boolean mrec) {
        this(id, name, adType, adUnits, true, true);
        this.mrec = mrec;
    }

    public boolean isMrec() { return mrec; }
    public int getId() { return id; }
    public String getName() { return name; }
    public Constants.AdType getAdType() { return adType; }
    public List<AdUnit> getAdUnits() { return adUnits; }
    public AdUnit getDefaultAdUnit() { return adUnits.isEmpty() ? null : adUnits.get(0); }
    public boolean canFallbackToExchange() { return exchangeFallback; }
    public boolean canFallbackToMediation() { return mediationFallback; }
}
