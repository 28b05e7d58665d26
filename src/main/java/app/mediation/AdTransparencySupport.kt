package app.mediation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

typealias AnalyticsDispatcher = AdEventDispatcher

/** Takes a picture of the ad showing in an activity; null when none could be taken. */
interface ScreenCapturer {
    fun captureRewarded(activity: Activity): Bitmap?
    fun captureInterstitial(activity: Activity): Bitmap?
}

/** The screen capturers: a copy of the window's pixels, or, for networks that draw in their own views, a drawing of the views. */
object ImageProcessing {
    class Capturers(val defaultCapturer: ScreenCapturer, val networkSpecificCapturer: ScreenCapturer)
    class Processor(val capturers: Capturers)

    private class Capturer(private val capture: (Activity) -> Bitmap?) : ScreenCapturer {
        override fun captureRewarded(activity: Activity) = capture(activity)
        override fun captureInterstitial(activity: Activity) = capture(activity)
    }

    @JvmField val processor = Processor(Capturers(Capturer(::copyWindow), Capturer { drawView(it.window.decorView) }))

    /** Copies the window's pixels, waiting up to a second for the copy. */
    private fun copyWindow(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val latch = CountDownLatch(1)
        val listener = PixelCopyLatchListener(latch)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it; listener.onPixelCopyFinished(it) }, Handler(Looper.getMainLooper()))
        return bitmap.takeIf { latch.await(1, TimeUnit.SECONDS) && result == PixelCopy.SUCCESS }
    }

    @JvmStatic
    fun drawView(view: View): Bitmap? = if (view.width == 0 || view.height == 0) null else
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/** Draws a view showing an ad and hands the picture to the reporter. */
class ViewScreenshotTask(
    private val adapter: NetworkAdapter,
    private val view: View,
    private val owner: AdImageReporter,
    private val imageQuality: Int,
    private val scaledImageSize: Int,
    private val format: ScreenshotFormat,
    private val screenshotTrigger: Int,
    private val placementShow: PlacementShow,
) : Runnable {
    override fun run() {
        ImageProcessing.drawView(view)?.let {
            owner.compressAndReport(it, scaledImageSize, imageQuality, format, adapter.marketingVersion, screenshotTrigger, placementShow)
        }
    }
}

/** The networks of the SDK's configuration, by marketing name. */
class AdSession(private val networks: Map<String, NetworkConfig>) {
    fun forName(name: String): NetworkConfig? = networks[name]
}

/** A network's configuration: its ad units, test, bidding and prebid flags, and the user's consent. */
class NetworkConfig(
    val items: List<Any>,
    val isTestEnabled: Boolean,
    val isBiddingEnabled: Boolean,
    val isPrebidEnabled: Boolean,
    val debugInfo: String?,
    val hasUserConsent: () -> TriState,
) {
    fun hasItems() = items.isNotEmpty()
}

/** A network as a report describes it. */
open class NetworkInfo(
    val adTypes: List<String>,
    val programmaticAdTypes: List<String>?,
    val hasNoAdUnits: Boolean,
    val isTestEnabled: Boolean,
    val isBiddingEnabled: Boolean,
    val isPrebidEnabled: Boolean,
    val canonicalName: String,
    val isMissingConfiguration: Boolean,
    val isHttpCleartextPermitted: Boolean,
    val networkVersion: String,
    val supportedAdTypes: List<String>,
    val supportedAdTypesForAdTransparency: List<String>,
    val debugInfo: String?,
    val hasUserConsent: Boolean?,
)

/** A network as a report describes it, with whether its adapter has started. */
class NetworkInfoStarted(
    adTypes: List<String>, programmaticAdTypes: List<String>?, hasNoAdUnits: Boolean, isTestEnabled: Boolean, isBiddingEnabled: Boolean,
    isPrebidEnabled: Boolean, canonicalName: String, isMissingConfiguration: Boolean, isHttpCleartextPermitted: Boolean, networkVersion: String,
    val started: Boolean, supportedAdTypes: List<String>, supportedAdTypesForAdTransparency: List<String>, debugInfo: String?, hasUserConsent: Boolean?,
) : NetworkInfo(adTypes, programmaticAdTypes, hasNoAdUnits, isTestEnabled, isBiddingEnabled, isPrebidEnabled, canonicalName,
    isMissingConfiguration, isHttpCleartextPermitted, networkVersion, supportedAdTypes, supportedAdTypesForAdTransparency, debugInfo, hasUserConsent)
