/*
 * Checks whether Google Play services are usable on the device, only once, on the first read.
 */
package app.mediation

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayServicesChecker(@JvmField val context: Context) {
    @JvmField
    val googlePlayAvailable: Lazy<Boolean> = lazy {
        // Zero is ConnectionResult.SUCCESS, and any other status counts as unavailable.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
    }
}
