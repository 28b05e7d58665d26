// Stand-in for FairBid's BannerSize.
package com.fyber.fairbid.ads.banner;

public enum BannerSize { SMART, MREC }
