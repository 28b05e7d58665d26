// Stand-in for FairBid's programmatic (PMN) ad: the markup a network loads.
package com.fyber.fairbid.sdk.ads;

public class PMNAd {
    public final String markup;
    public PMNAd(String markup) { this.markup = markup; }
    public String getMarkup() { return markup; }
    @Override public String toString() { return "PMNAd(" + (markup == null ? 0 : markup.length()) + " chars)"; }
}
