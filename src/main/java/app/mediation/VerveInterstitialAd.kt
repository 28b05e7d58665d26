/*
 * Passes a null zoneId, so the base class takes its no-zone branch.
 */
package app.mediation

import android.content.Context

class VerveInterstitialAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    appId: String
) : AbstractHyBidInterstitialAd(verveSDKAPIWrapper, context, appId, null)
