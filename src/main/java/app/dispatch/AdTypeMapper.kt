package app.dispatch

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants

/** The SDK's ad-type codes and small ad helpers. */
object AdTypeMapper {
    /** Whether ad-transparency debug lines are logged. */
    @JvmField var isLoggingEnabled = false

    @JvmStatic fun createAdDisplay(): AdDisplay = AdDisplay.newBuilder().build()

    /** The ad type's code in events: 1 interstitial, 2 rewarded, 3 banner, 0 otherwise. */
    @JvmStatic fun toCode(adType: Constants.AdType) = when (adType) {
        Constants.AdType.INTERSTITIAL -> 1
        Constants.AdType.REWARDED -> 2
        Constants.AdType.BANNER -> 3
        else -> 0
    }

    @JvmStatic fun hasEntries(map: Map<*, *>?) = !map.isNullOrEmpty()
}
