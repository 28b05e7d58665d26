package app.mediation

import com.amazon.device.ads.DTBAdInterstitialListener

/**
 * The adapter argument is only a constructor parameter and is never stored.
 */
abstract class BaseInterstitialListener<AdAdapter : BaseAdAdapter>(adAdapter: AdAdapter) : DTBAdInterstitialListener
