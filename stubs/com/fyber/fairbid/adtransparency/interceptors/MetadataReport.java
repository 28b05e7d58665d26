// Stand-in for FairBid's ad-transparency metadata report (the raw metadata JSON of an ad).
package com.fyber.fairbid.adtransparency.interceptors;

import org.json.JSONObject;

public class MetadataReport {
    public final JSONObject metadata;
    public MetadataReport(JSONObject metadata) { this.metadata = metadata; }
    public boolean isEmpty() { return metadata == null || metadata.length() == 0; }
}
