package app.mediation

import android.view.View
import com.amazon.device.ads.DTBAdInterstitialListener

/**
 * APS interstitial callbacks into the bid's adapter: the load completes its fetch, the show events go to its display.
 */
abstract class BaseInterstitialListener<AdAdapter : BaseAdAdapter>(protected val adAdapter: AdAdapter) : DTBAdInterstitialListener {
    private val events = AdDisplayEvents()
    override fun onAdLoaded(view: View?) = adAdapter.onLoaded(true)
    override fun onAdFailed(view: View?) = adAdapter.onLoaded(false)
    override fun onAdOpen(view: View?) = events.onShown(adAdapter.adDisplay)
    override fun onAdClicked(view: View?) { events.onClick(adAdapter.adDisplay) }
    override fun onAdClosed(view: View?) = events.onClosed(adAdapter.adDisplay)
}
