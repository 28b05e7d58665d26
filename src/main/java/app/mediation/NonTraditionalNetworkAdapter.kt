/*
 * Network adapter base whose subclasses report a pricing value and a CPM per ad type and instance
 * id; the listener below turns a null into 0.0.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

abstract class NonTraditionalNetworkAdapter(
    context: Context,
    activityProvider: ActivityProvider
) : NetworkAdapter(context, activityProvider) {
    abstract fun getPricingValue(adType: Constants.AdType, instanceId: String): Double?

    abstract fun getCpm(adType: Constants.AdType, instanceId: String): Double?
}
