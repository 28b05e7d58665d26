/*
 * Watches activity lifecycles for the offer wall activity. When that activity is created, its
 * request id is read from the intent extras. When it is destroyed, a future is completed whose
 * listener reports the close to the bridge with this placement id and that request id. The
 * interceptor then passes itself to activityProvider.a.
 */
package app.mediation

import android.app.Activity
import android.os.Bundle
import logging.SdkLogger
import com.fyber.ads.ofw.OfferWallActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.e_2

internal class OfferWallActivityInterceptor(
    private val placementId: String,
    private val bridge: OfferWallCloseReporter,
    activityProvider: ContextReference
) : ActivityLifecycleAdapter() {

    /**
     * The ContextReference passed in is kept as an ActivityProvider.
     */
    private val activityProvider: ActivityProvider = activityProvider

    private val offerWallClosed = SettableFuture.create<Boolean>()
    /**
     * The offer wall must be created before it is destroyed: otherwise the close listener reads
     * this lateinit property unset and throws UninitializedPropertyAccessException.
     */
    lateinit var requestId: String

    init {
        // Registered at construction so the close is reported as soon as the future is set, on the
        // executor given here.
        offerWallClosed.addListener(Runnable {
            bridge.closeOfferWall(placementId, requestId)
        }, e_2.a.k())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the offer wall carries the request id; other activities opened meanwhile leave it.
        if (activity::class.java.canonicalName != OfferWallActivity::class.java.canonicalName) {
            return
        }
        val extras = activity.intent.extras
        requestId = extras?.getString("EXTRA_REQUEST_ID")
            ?: run {
                SdkLogger.warn("OfferWallActivityInterceptor", "Unable to obtain the requestId from the activity, " +
                        "falling back to an empty value")
                ""
            }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Canonical names are compared, so subclasses of OfferWallActivity are ignored, like any
        // other activity.
        if (activity::class.java.canonicalName != OfferWallActivity::class.java.canonicalName) {
            return
        }

        offerWallClosed.set(true)
        activityProvider.a(this)
    }
}
