// Stand-in for FairBid's offer wall user ethnicity.
package com.fyber.fairbid.ads.offerwall.user;

public enum Ethnicity { ASIAN, BLACK, HISPANIC, WHITE, OTHER }
