/*
 * Passes the banner's mediation request, with the first non-null activity the provider reports, to
 * bannerView.c.a, after removing itself from the provider's e. Null activities are ignored, and a
 * provider other than ContextReference throws on the cast.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.request.MediationRequest

internal class BannerActivityListener(
        private val bannerView: BannerView,
        private val request: MediationRequest
) : ActivityProvider.a_2 {

    override fun a(activityProvider: ActivityProvider, activity: Activity?) {
        if (activity == null) {
            return
        }
        (activityProvider as ContextReference).e.remove(this)
        bannerView.c.a(activity, request)
    }
}
