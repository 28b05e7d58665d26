/*
 * Takes screenshots of a showing ad on a background scheduled executor and sends each one as an
 * analytics event. The three capture methods share one guard that returns before Android O. Each
 * then gives a task (ShowAdRunnable, ScreenshotTask or ViewScreenshotTask) the adapter, a capture
 * source, this reporter and the size, quality and format settings, and runs it at once or after a
 * delay in milliseconds. compressAndReport takes a finished bitmap with the same settings, then
 * scales, compresses and Base64-encodes it. It fills the event from the PlacementShow and the
 * device's display metrics.
 */
package app.mediation

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.graphics.scale
import app.dispatch.CommonUtils
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min

class AdImageReporter(
    private val analyticsReporter: AdSessionManager,
    executorService: ScheduledThreadPoolExecutor,
    private val clockHelper: Utils.a_2
) {

    /**
     * The constructor's thread pool is kept only through the ScheduledExecutorService interface,
     * which gives the schedule and execute calls the capture methods use.
     */
    private val executorService: ScheduledExecutorService = executorService

    /**
     * Schedules the background task screenshot of the activity showing the ad to be sent
     * as an analytics event
     *
     * @param imageQuality the quality of the image to be sent
     * @param scaledImageSize the size the smaller of the height and the width is scaled to
     * @param delay how long to wait until starting to take the screenshot
     */
    fun scheduleCapture(
        activity: Activity?,
        adapter: NetworkAdapter,
        adType: Constants.AdType,
        format: ScreenshotFormat,
        scaledImageSize: Int,
        imageQuality: Int,
        placementShow: PlacementShow,
        delay: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug(
                "AdImageReporter - Unable to take the pic; the OS is below Android O"
            )
            return
        }

        // The activity must not be null: it is dereferenced with !! here, so a null activity
        // throws NullPointerException on the caller's thread before anything is scheduled.
        val showAdRunnable = ShowAdRunnable(
            adapter,
            activity!!,
            this,
            adType,
            scaledImageSize,
            imageQuality,
            format,
            placementShow
        )
        executorService.schedule(showAdRunnable, delay, TimeUnit.MILLISECONDS)
    }

    fun captureNow(
        activity: Activity,
        adapter: NetworkAdapter,
        adType: Constants.AdType,
        format: ScreenshotFormat,
        scaledImageSize: Int,
        imageQuality: Int,
        screenshotTrigger: Int,
        placementShow: PlacementShow
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug(
                "AdImageReporter - Unable to take the pic; the OS is below Android O"
            )
            return
        }

        // Unlike the other two capture methods, this one runs the task without a delay and passes
        // screenshotTrigger on to it.
        executorService.execute(ScreenshotTask(
            adapter,
            activity,
            this,
            adType,
            scaledImageSize,
            imageQuality,
            format,
            screenshotTrigger,
            placementShow
        ))
    }

    fun compressAndReport(
        bm: Bitmap,
        scaledImageSize: Int,
        imageQuality: Int,
        format: ScreenshotFormat,
        adType: String,
        screenshotTrigger: Int,
        placementShow: PlacementShow
    ) {
        // Scales so the shorter side becomes scaledImageSize and the aspect ratio is kept. A
        // 1080x1920 bitmap with scaledImageSize 540 gives a factor of 540/1080 = 0.5 and a 540x960
        // result. Zero keeps the original size, and toInt truncates the products.
        val bitmap: Bitmap = if (scaledImageSize != 0) {
            bm.scale(
                (bm.width * (scaledImageSize / min(bm.width, bm.height).toDouble())).toInt(),
                (bm.height * (scaledImageSize / min(bm.width, bm.height).toDouble())).toInt()
            )
        } else {
            bm
        }

        // Quality above 100 is capped, so 150 becomes 100, while lower values pass through
        // unchanged.
        val compressImageQuality = imageQuality.coerceAtMost(100)

        val base64Image = ByteArrayOutputStream().use { outputStream ->
            bitmap.compress(format.compressFormat, compressImageQuality.coerceAtMost(100), outputStream)
            // The encoded bitmap is recycled once its bytes are in the stream; when no scaling
            // happened this is the caller's own bitmap, so the caller must not use it afterwards.
            bitmap.recycle()
            // Uses the standard Base64 alphabet with padding, turned into a String as UTF-8, which
            // keeps every Base64 character intact.
            Base64.getEncoder().encode(outputStream.toByteArray()).toString(Charsets.UTF_8)
        }
        val latency = System.currentTimeMillis() -
                (placementShow.showSuccessTimestamp)
        analyticsReporter.eventFactory.create(95)
            .apply {
                requestData = AdSessionManager.requestDataOf(placementShow.placementRequest.mediationRequest)
                networkData = AdSessionManager.networkModelData(placementShow.getWinnerNetworkModel(), adType)
                showData = AdSessionManager.describe(placementShow.showTime)
                customParams["triggered_by"] = CommonUtils.trackingEventName(screenshotTrigger)
                customParams["screenshot_data"] = base64Image
                customParams["screenshot_format"] = format.extension
                // PNG is lossless and Bitmap.compress ignores quality for it, so 100 is reported
                // in place of the requested value.
                customParams["screenshot_quality"] = when (format) {
                    ScreenshotFormat.PNG -> 100
                    else -> compressImageQuality
                }
                customParams["latency"] = latency
                analyticsReporter.contextProvider.context.resources.displayMetrics
                    .let { displayMetrics ->
                        customParams["device_orientation"] = when {
                            // A square display, with equal width and height, is reported as
                            // portrait.
                            displayMetrics.widthPixels > displayMetrics.heightPixels ->  "landscape"
                            else -> "portrait"
                        }
                    }
            }
            .let { event -> AnalyticsDispatcher.dispatch(analyticsReporter.eventSender, event, event, false) }
    }

    fun scheduleViewCapture(
        adapter: NetworkAdapter,
        view: View,
        format: ScreenshotFormat,
        scaledImageSize: Int,
        imageQuality: Int,
        screenshotTrigger: Int,
        placementShow: PlacementShow,
        delay: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug(
                "AdImageReporter - Unable to take the pic; the OS is below Android O"
            )
            return
        }

        executorService.schedule(ViewScreenshotTask(
            adapter,
            view,
            this,
            imageQuality,
            scaledImageSize,
            format,
            screenshotTrigger,
            placementShow
        ), delay, TimeUnit.MILLISECONDS)
    }
}
