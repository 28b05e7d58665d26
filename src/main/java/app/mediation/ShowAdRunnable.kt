/*
 * Defers a screenshot capture to whatever runs this Runnable. run() passes the stored activity,
 * adapter, ad type, format, size and placement to the owner's captureNow, with 1 as a fixed
 * argument.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

internal class ShowAdRunnable(
    private val adapter: NetworkAdapter,
    private val activity: Activity,
    private val owner: AdImageReporter,
    private val adType: Constants.AdType,
    private val width: Int,
    private val height: Int,
    private val screenshotFormat: ScreenshotFormat,
    private val placementShow: PlacementShow
) : Runnable {

    override fun run() {
        owner.captureNow(
            activity,
            adapter,
            adType,
            screenshotFormat,
            width,
            height,
            1,
            placementShow
        )
    }
}
