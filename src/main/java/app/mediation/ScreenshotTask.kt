/*
 * Captures a screenshot of the ad shown in an activity and hands it to the owner for compression
 * and reporting. Only rewarded and interstitial ads are captured, and only on API 26 or later.
 * Three networks use a network-specific capturer; all others use the default one. When no bitmap
 * results, nothing is reported.
 */
package app.mediation

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import errors.UnexpectedBranchException
import logging.LogSettings

internal class ScreenshotTask(
    private val adapter: NetworkAdapter,
    private val activity: Activity,
    private val owner: AdImageReporter,
    private val adType: Constants.AdType,
    private val width: Int,
    private val height: Int,
    private val screenshotFormat: ScreenshotFormat,
    private val screenshotTrigger: Int,
    private val placementShow: PlacementShow,
) : Runnable {
    override fun run() {
        val adapterPackageName = adapter.marketingName

        // 0: no supported format, 1: rewarded, 2: interstitial
        val adapterRenderingProvider = when (adType) {
            Constants.AdType.REWARDED -> 1
            Constants.AdType.INTERSTITIAL -> 2
            else -> 0
        }

        val imageProcessor = ImageProcessing.processor
        // The API level is checked first, so older devices skip capture even for supported
        // formats.
        val screenshotBitmap: Bitmap? = if (Build.VERSION.SDK_INT < 26) {
            if (LogSettings.enabled) {
                Log.d("Snoopy", "AdImageProcessor - Unable to take the pic; the OS is below Android O")
            }
            null
        } else if (adapterRenderingProvider != 0) {
            if (LogSettings.enabled) {
                Log.d("Snoopy", "AdImageProcessor - Let's see what do we have in here")
            }
            val capturers = imageProcessor.capturers
            // Networks are matched by marketing name: Mintegral, AppLovin and Pangle take the
            // network-specific capturer.
            val capturer: ScreenCapturer = if (adapterPackageName == Network.MINTEGRAL.marketingName ||
                adapterPackageName == Network.APPLOVIN.marketingName ||
                adapterPackageName == Network.PANGLE.marketingName
            ) {
                capturers.networkSpecificCapturer
            } else {
                capturers.defaultCapturer
            }
            // Subtracting 1 turns rewarded (1) into 0 and interstitial (2) into 1. Value 0 never
            // reaches this branch, so the throw is not hit from this path.
            when (adapterRenderingProvider - 1) {
                0 -> capturer.captureRewarded(activity)
                1 -> capturer.captureInterstitial(activity)
                else -> throw UnexpectedBranchException(4)
            }
        } else {
            if (LogSettings.enabled) {
                Log.e("Snoopy", "AdImageProcessor - ad format is null")
            }
            null
        }

        // When capture was skipped or returned null, the report is skipped too.
        if (screenshotBitmap != null) {
            // The adapter's marketing version is passed along with the requested size, format,
            // trigger and placement show.
            owner.compressAndReport(
                screenshotBitmap,
                width,
                height,
                screenshotFormat,
                adapter.marketingVersion,
                screenshotTrigger,
                placementShow,
            )
        }
    }
}
