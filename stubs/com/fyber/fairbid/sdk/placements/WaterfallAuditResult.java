// Stand-in for FairBid's WaterfallAuditResult: what one walk of a placement's waterfall found.
package com.fyber.fairbid.sdk.placements;

import app.mediation.AdUnit;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;
import java.util.List;

public class WaterfallAuditResult {
    /** Placement, ad unit, request, the waterfall's fill (or null), start and end, and every result. */
    public final Placement a;
    public final AdUnit b;
    public final MediationRequest c;
    public final NetworkResult d;
    public final long e;
    public final long f;
    public final List<NetworkResult> g;

    public WaterfallAuditResult(Placement placement, AdUnit adUnit, MediationRequest request, NetworkResult fill, long start, long end, List<NetworkResult> results) {
        a = placement; b = adUnit; c = request; d = fill; e = start; f = end; g = results;
    }

    public NetworkResult a() { return d; }
    @Override public String toString() { return "Waterfall of " + a.getName() + ": fill " + d + ", results " + g; }
}
