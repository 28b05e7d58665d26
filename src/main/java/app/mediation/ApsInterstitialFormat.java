package app.mediation;

/** The APS interstitial format a bid loader bids for. */
public final class ApsInterstitialFormat {
    public static final ApsInterstitialFormat INSTANCE = new ApsInterstitialFormat();
}
