// Stand-in for FairBid's offer wall user gender.
package com.fyber.fairbid.ads.offerwall.user;

public enum Gender { MALE, FEMALE, OTHER }
