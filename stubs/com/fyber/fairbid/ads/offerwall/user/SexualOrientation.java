// Stand-in for FairBid's offer wall user sexual orientation.
package com.fyber.fairbid.ads.offerwall.user;

public enum SexualOrientation { HETEROSEXUAL, BISEXUAL, HOMOSEXUAL, OTHER }
