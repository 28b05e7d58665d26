package app.bridge

import android.content.Context
import android.view.View
import app.marketplace.BannerLoader
import app.marketplace.InterstitialListener
import app.marketplace.MarketplaceBridge
import app.marketplace.MarketplaceError
import app.marketplace.MarketplaceInterstitial
import com.fyber.inneractive.sdk.config.IAConfigManager
import org.json.JSONObject

/** The bridge to Fyber Marketplace: its settings, context, and the banners loaded ahead. */
class MarketplaceBridgeImpl(val context: Context) : MarketplaceBridge {
    class PreloadedAds {
        val ads: MutableMap<String?, BannerLoader> = java.util.Collections.synchronizedMap(HashMap())
        @Volatile var currentKey: String? = null
    }

    val settings: MutableMap<String, String> = LinkedHashMap()
    val requestSettings get() = settings
    val requestContext get() = context
    val preloadedAds = PreloadedAds()
}

/** A request of a marketplace full-screen ad for a spot: fills when the auction's JSON carries its markup. */
class InterstitialRequest(
    val spotId: String, val json: JSONObject, val extras: Map<*, *>?, val context: Any?,
    val listener: InterstitialListener, val settings: Map<String, String>?,
) {
    fun execute() {
        val markup = json.optString("markup")
        if (markup.isEmpty()) listener.onLoadFailed(MarketplaceError("No markup"), "No markup for spot $spotId")
        else listener.onLoadSuccess(MarketplaceInterstitial(spotId, markup, json.optBoolean("rewarded")))
    }
}

/** Runs a full-screen request once the marketplace configuration is ready. */
class InterstitialConfigListener(val request: InterstitialRequest, val listener: InterstitialListener) :
    IAConfigManager.OnConfigurationReadyAndValidListener {
    override fun onConfigurationReadyAndValid(valid: Boolean) {
        if (valid) request.execute() else listener.onLoadFailed(MarketplaceError("Invalid configuration"), null)
    }
}

/** A request of a marketplace banner for a spot: a preloaded banner, or one of the auction's markup. */
class BannerRequest(
    val spotId: String, val json: JSONObject, val extras: Map<String, String>?, val settings: Map<String, String>?,
    val callback: androidx.appcompat.widget.k, val preloadedAds: MarketplaceBridgeImpl.PreloadedAds,
) {
    var preloadedAd: BannerLoader? = null

    fun execute(context: Context?) {
        val markup = json.optString("markup")
        val loader = preloadedAd ?: if (markup.isEmpty() || context == null) null else BannerLoader(spotId, View(context))
        if (loader == null) callback.onFailed("No markup for spot $spotId") else callback.onLoaded(loader)
    }
}

/** Runs a banner request once the marketplace configuration is ready. */
class ConfigListener(val request: BannerRequest, val callback: androidx.appcompat.widget.k) :
    IAConfigManager.OnConfigurationReadyAndValidListener {
    override fun onConfigurationReadyAndValid(valid: Boolean) {
        if (valid) request.execute(callback.context()) else callback.onFailed("Invalid configuration")
    }
}
