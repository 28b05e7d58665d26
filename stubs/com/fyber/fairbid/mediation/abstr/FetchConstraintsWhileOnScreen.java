// Stand-in for FairBid's fetch constraints while an ad is on screen.
package com.fyber.fairbid.mediation.abstr;

public enum FetchConstraintsWhileOnScreen { NONE, ALL, ADTYPE, BANNER_INSTANCE, INSTANCE }
