/*
 * Builds the request parameters for an Offer Wall start as a new map on each createParams call.
 * The map combines start options, app and device facts read from the application context and
 * Build, and the user ID when one is set. It also adds advertising and app set IDs obtained
 * through the start task. Optional values are added only when present, so a missing one leaves its
 * key out of the map instead of storing null.
 */
package app.mediation

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import java.util.Locale

class OfferWallParamsProvider(
    context: Context,
    private val idUtils: OfferWallStartTask,
    private val screenUtils: ScreenUtils,
    private val trackingIDsUtils: TrackingIDsUtils,
    private val genericUtils: Utils,
    private val startOptions: OfferWallStartOptions
) : RequestParamsProvider {

    /**
     * Keeping the application context instead of the passed one means the provider holds no
     * reference to an Activity.
     */
    private val appContext = context.applicationContext

    override fun createParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            if (genericUtils.isRunningOnAmazonDevice()) {
                put("amazon_device_id", idUtils.amazonDeviceId.value)
            }
            put("module", "Offer Wall")
            put("auto_requesting_enabled", false)
            put("app_id", startOptions.appId)
            put("uses_vc", startOptions.usesVc)
            put("app_name", Utils.getAppName(appContext))
            put("app_version", AppVersionUtils.getAppVersion(appContext))
            put("bundle_id", appContext.packageName)
            put("country_code", Utils.getCountryIso(appContext))
            put("device_model", Build.MODEL)
            put("device_type", if (screenUtils.isTablet()) "tablet" else "phone")
            Utils.getLocale(appContext)?.let {
                put("language_code", it.language.lowercase(Locale.US))
            }
            put("os_name", "android")
            put("os_version", Build.VERSION.RELEASE)
            put("renderer_version", "3.43.0")
            put("sdk_version", "3.43.0")
            put("emulator", genericUtils.isEmulator())

            OfferWall.getUserId()?.let { put("user_id", it) }

            // Each of the two awaits can block the calling thread for up to 5000 ms, so in the
            // worst case createParams takes about ten seconds.
            idUtils.awaitAdvertisingInfo(5000L)?.let {
                put("AAID", it.advertisingId)
                // This flag is the inverse of limit-ad-tracking: a user with limited tracking gets
                // false.
                put("advertising_tracking_enabled", !it.isLimitAdTrackingEnabled)
            }

            idUtils.awaitAppSetIdInfo(5000L)?.let {
                put("app_set_id", it.appSetId)
                // The scope key is added only when the scope is neither null nor empty.
                if (!TextUtils.isEmpty(it.scope)) {
                    put("app_set_id_scope", it.scope)
                }
            }

            put("install_id", trackingIDsUtils.getInstallId())
        }
    }
}
