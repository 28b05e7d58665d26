/*
 * A Runnable that captures an ad screenshot from whichever activity is in the foreground when it
 * runs. It passes the adapter, ad type, format, screen size and placement show on to the owner's
 * captureNow.
 */
package app.mediation

import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

class ScreenshotRunnable(
    val activityProvider: ActivityProvider,
    val owner: AdImageReporter,
    val adapter: NetworkAdapter,
    val adType: Constants.AdType,
    val screenshotFormat: ScreenshotFormat,
    val screenWidth: Int,
    val screenHeight: Int,
    val placementShow: PlacementShow
) : Runnable {

    override fun run() {
        val activity = activityProvider.foregroundActivity
        // With no foreground activity the capture is skipped; nothing here schedules a retry.
        if (activity != null) {
            owner.captureNow(
                activity,
                adapter,
                adType,
                screenshotFormat,
                screenWidth,
                screenHeight,
                2,
                placementShow
            )
        }
    }
}
