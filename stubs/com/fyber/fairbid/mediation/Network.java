// Stand-in for FairBid's Network: the networks the SDK mediates.
package com.fyber.fairbid.mediation;

import java.util.Locale;

public enum Network {
    FYBERMARKETPLACE("Fyber Marketplace"), ADMOB("AdMob"), AMAZON("Amazon"), APPLOVIN("AppLovin"), MINTEGRAL("Mintegral"),
    PANGLE("Pangle"), META("Meta"), UNITYADS("Unity Ads"), VUNGLE("Vungle");

    public final String canonicalName;
    public final String marketingName;

    Network(String marketingName) { this.marketingName = marketingName; canonicalName = name().toLowerCase(Locale.ROOT); }

    public String getCanonicalName() { return canonicalName; }
    public String getMarketingName() { return marketingName; }
}
