package app.mediation

import com.amazon.device.ads.DTBAdBannerListener

/**
 * adAdapter is only a constructor parameter, and this class keeps no reference to it.
 */
class AmazonBannerListener(adAdapter: AmazonAdapter) : DTBAdBannerListener {
}
