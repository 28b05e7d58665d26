/*
 * Base for Ogury cached ads that holds the ad unit id and the display.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

abstract class OguryCachedAd(
    val adUnitId: String,
    context: Context,
    val display: AdDisplay
) : CachedAd
