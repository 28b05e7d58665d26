/*
 * Packs three bound function references into one Function2, picked by constructor. Two target
 * reportEventSdkStartedFail on an EventReporter or an AnalyticsReporter. The third targets
 * bannerAutoRetry on a BannerView. invoke casts its two arguments to the types the chosen target
 * expects and always returns Unit.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; mode selects which referenced function is invoked.
class ReceiverFunction : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {

    val mode: Int

    /**
     * The name and JVM signature describe bannerAutoRetry to the reference base class. Only values
     * other than 0 and 1 reach the banner branch of invoke.
     */
    constructor(receiver: Any?, mode: Int) : super(
        2,
        receiver,
        BannerView::class.java,
        "bannerAutoRetry",
        "bannerAutoRetry(Lcom/fyber/fairbid/internal/ActivityProvider;Lcom/fyber/fairbid/mediation/request/MediationRequest;)V",
        0
    ) {
        this.mode = mode
    }

    /**
     * Fixes mode to 1, so invoke calls the EventReporter directly.
     */
    constructor(reporter: EventReporter) : super(
        2,
        reporter,
        EventReporter::class.java,
        "reportEventSdkStartedFail",
        "reportEventSdkStartedFail(ILjava/lang/String;)V",
        0
    ) {
        this.mode = 1
    }

    /**
     * Fixes mode to 0, so invoke goes through the reporter's eventReporter field.
     */
    constructor(reporter: AnalyticsReporter) : super(
        2,
        reporter,
        AnalyticsReporter::class.java,
        "reportEventSdkStartedFail",
        "reportEventSdkStartedFail(ILjava/lang/String;)V",
        0
    ) {
        this.mode = 0
    }

    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        when (mode) {
            0 -> {
                // A status given as any Number is narrowed to Int, so 2L arrives as 2.
                val intValue = (p0 as Number).toInt()
                val message = p1 as String
                (receiver as AnalyticsReporter).eventReporter.reportEventSdkStartedFail(intValue, message)
            }
            1 -> {
                val intValue = (p0 as Number).toInt()
                val message = p1 as String
                (receiver as EventReporter).reportEventSdkStartedFail(intValue, message)
            }
            else -> {
                val provider = p0 as ActivityProvider
                val request = p1 as MediationRequest
                val bannerView = receiver as BannerView
                val foregroundActivity: Activity? = provider.foregroundActivity
                // Without a foreground activity, the banner is not shown now. A
                // PendingBannerShowListener is registered with the provider's b, holding the same
                // view and request for a later resumed activity.
                if (foregroundActivity != null) {
                    bannerView.c.a(foregroundActivity, request)
                } else {
                    Logger.warn("The foreground activity was null. Waiting for a new resumed activity to show the banner.")
                    provider.b(PendingBannerShowListener(bannerView, request))
                }
            }
        }
        // Unit is returned on every path, matching the void signatures named in the constructors.
        return Unit
    }
}
