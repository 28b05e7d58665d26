/*
 * Wraps a loaded AppLovin interstitial so the mediation layer can show it. show builds a new
 * interstitial dialog on each call, sends its click and display callbacks to one shared listener,
 * and renders whatever ad holds at that moment. It then returns the same display object given at
 * construction.
 */
package app.mediation

import android.content.Context
import ads.BaseDisplayableAd
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AppLovinInterstitialCachedAd(
    val zoneId: String?,
    val context: Context,
    val sdk: AppLovinSdk,
    val future: SettableFuture<DisplayableFetchResult>,
    val metadataProvider: AppLovinInterceptor,
    val display: AdDisplay,
) : BaseDisplayableAd() {
    /**
     * Starts as null and is only assigned from outside; show hands it to showAndRender unchanged.
     */
    var ad: AppLovinAd? = null

    val adListener = AppLovinAdListener(this)

    override fun isAvailable(): Boolean {
        // Always true, even while ad is still null.
        return true
    }

    override fun show(): AdDisplay {
        val adDialog = AppLovinInterstitialAd.create(sdk, context)
        adDialog.setAdClickListener(adListener)
        adDialog.setAdDisplayListener(adListener)
        adDialog.showAndRender(ad)

        return display
    }
}
