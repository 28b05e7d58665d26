/*
 * Wraps a Facebook Audience Network interstitial as a displayable cached ad. Availability is read
 * from the wrapped ad, and every show call returns the same display object.
 */
package app.mediation;

import com.facebook.ads.InterstitialAd;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;

import ads.BaseDisplayableAd;

public final class CachedInterstitialAd extends BaseDisplayableAd {

    public final InterstitialAd interstitialAd;
    public final AdDisplay display;

    public CachedInterstitialAd(InterstitialAd interstitialAd, AdDisplay display) {
        this.interstitialAd = interstitialAd;
        this.display = display;
    }

    @Override
    public final AdDisplay show() {
        Logger.debug("MetaCachedInterstitialAd - show() called");
        // An unloaded ad is not shown. Instead NOT_READY goes to the display's event stream, and
        // the display is still returned so the caller always gets a result object.
        if (!interstitialAd.isAdLoaded()) {
            display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
        } else {
            interstitialAd.show();
        }
        return display;
    }

    @Override
    public final boolean isAvailable() {
        return interstitialAd.isAdLoaded();
    }
}
