/*
 * Concrete VerveAdBase that forwards its arguments and passes null for the base's fourth
 * parameter.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

class VerveAdAdapter(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context?,
    placementId: String?,
    display: AdDisplay?
): VerveAdBase(verveSDKAPIWrapper, context, placementId, null, display) {

}
