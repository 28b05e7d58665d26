/*
 * Callbacks arrive with only an instance id, so each is routed by looking that id up in one of the
 * two maps, and ids with no entry are ignored. Load results remove the pending entry before
 * completing its fetch future, so a repeated callback for the same id does nothing.
 */
package app.mediation;

import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;

import java.util.LinkedHashMap;

/**
 * The ironSource interstitials by instance id, told by ironSource: loading (pending, whose fetch the load
 * completes) and shown (loaded, whose display gets the show events).
 */
public final class DemandOnlyInterstitialCache implements ISDemandOnlyInterstitialListener {

    /**
     * Nothing in this class adds entries; it reads them on open and click and removes them on show
     * failure or close.
     */
    public final LinkedHashMap loadedAds = new LinkedHashMap<>();
    /**
     * Each entry leaves this map on the first ready or failed callback for its id.
     */
    public final LinkedHashMap pendingAds = new LinkedHashMap<>();
    private final AdDisplayEvents events = new AdDisplayEvents();

    @Override
    public void onInterstitialAdReady(String instanceId) {
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) pendingAds.remove(instanceId);
        if (ad != null) ad.getFetchFuture().set(new DisplayableFetchResult(ad));
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, Object error) {
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) pendingAds.remove(instanceId);
        // Every load failure is reported as NO_FILL, with the error turned into text, null
        // included.
        if (ad != null) ad.getFetchFuture().set(NetworkSupportKt.failed(String.valueOf(error), com.fyber.fairbid.ads.RequestFailure.NO_FILL));
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) loadedAds.get(instanceId);
        if (ad != null) events.onShown(ad.getAdDisplay());
    }

    @Override
    public void onInterstitialAdClicked(String instanceId) {
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) loadedAds.get(instanceId);
        if (ad != null) events.onClick(ad.getAdDisplay());
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, Object error) {
        // A show failure removes the entry, so a later close callback for that id is ignored.
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) loadedAds.remove(instanceId);
        if (ad != null) events.onShowError(ad.getAdDisplay(), String.valueOf(error));
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        IronSourceCachedInterstitialAd ad = (IronSourceCachedInterstitialAd) loadedAds.remove(instanceId);
        if (ad != null) events.onClosed(ad.getAdDisplay());
    }
}
