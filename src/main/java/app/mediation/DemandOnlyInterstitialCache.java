package app.mediation;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;

import java.util.LinkedHashMap;

public final class DemandOnlyInterstitialCache implements ISDemandOnlyInterstitialListener {

    /**
     * Insertion-ordered maps, so iteration follows the order entries were added.
     */
    public final LinkedHashMap loadedAds = new LinkedHashMap<>();
    public final LinkedHashMap pendingAds = new LinkedHashMap<>();
}
