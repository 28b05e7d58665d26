/*
 * Builds and sends a crash report for an exception caught inside the SDK. The setters store
 * optional providers that reportException reads later; either the extras provider or the offer
 * wall params must be set before a report, otherwise it throws. The report carries a session
 * event, SDK and build flags, the exception's name, message and stack trace, and merged app ids.
 * It is either passed straight to the sender or dispatched with back-off retry on a new
 * single-thread executor, after any pending adapter-pool future completes.
 */
package app.mediation

import app.reporting.ReportDispatcher
import app.util.ReflectionHelper
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.adapter.AdapterPool
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Executors

class ExceptionReporter(
    private val dependencies: ExceptionReportDependencies,
    private val dispatcher: ReportDispatcher,
    private val dataHolder: SessionDataHolder,
    private val sender: ExceptionSender
) : ExceptionReporting {
    private var installMetrics: InstallMetricsManager? = null
    private var fairBidStartOptions: FairBidStartOptions? = null
    private var startOptions: OfferWallStartOptions? = null
    private var extrasProvider: ExtrasProvider? = null
    private var offerWallParams: OfferWallParamsProvider? = null
    val sdkPreferences get() = dependencies.preferences

    override fun reportException(exception: Throwable, adapterPool: AdapterPool?) {
        reportException(exception, adapterPool, false, null)
    }

    override fun reportException(
        exception: Throwable, adapterPool: AdapterPool?, wrappedRunnable: Boolean,
        callback: Runnable?
    ) {
        // An extras provider selects BANNER even when offer wall params are also set; with neither
        // set, the exception below is thrown and no report is built.
        val layoutType: LayoutType = if (extrasProvider != null) {
            LayoutType.BANNER
        } else {
            offerWallParams?.let {
                LayoutType.MREC
            } ?: throw IllegalArgumentException("This should never happen\u2122. Either FairBid or Offer Wall has to be running at this point.")
        }

        // Positional destructuring skips the third component, so reordering the dependency
        // properties would silently change what each name holds.
        val (ctx, sessionDataHolder, _, fairBidTrackingUtils, offerWallTrackingUtils, userSessionManager) = dependencies
        val context = ctx.applicationContext

        // BANNER builds a SessionEvent carrying the current user session id; MREC builds a
        // TimedSessionEvent carrying the holder's timestamp, with offerWallTrackingUtils.b in two
        // slots. Both pass the same two leading constants.
        val sessionEvent = when (layoutType) {
            LayoutType.BANNER -> SessionEvent(
                2999,
                System.currentTimeMillis(),
                12,
                sessionDataHolder,
                fairBidTrackingUtils.b,
                SdkLogger.processName(context),
                userSessionManager.currentSession.id
            )

            LayoutType.MREC -> TimedSessionEvent(
                2999,
                12,
                System.currentTimeMillis(),
                sessionDataHolder.getTimestamp(),
                offerWallTrackingUtils.b,
                SdkLogger.processName(context),
                offerWallTrackingUtils.b
            )
        }

        val appRequest = AppRequest(sessionEvent, null, null, null, null, null, null, null, null, null)

        val params = appRequest.params.apply {
            put("fairbid_sdk_plugin_version", com.fyber.a_2.e())
            put(
                "agp_version",
                ReflectionHelper.readStaticField("com.fyber.fairbid.InjectionStatus", "agpVersion") as String?
            )
            put("soomla_integrated", dataHolder.isSoomlaIntegrated())

            // FairBid options win when present, and advertisingIdEnabled = true gives false. Only
            // without them do the offer wall options decide; with neither set, the value stays
            // null.
            val advertisingIdDisabled = fairBidStartOptions
                ?.let { !it.advertisingIdEnabled }
                ?: startOptions?.isAdvertisingIdDisabled
            put("advertising_id_disabled", advertisingIdDisabled)

            put("exception_name", exception.javaClass.name)
            put("exception_reason", exception.localizedMessage)
            // The full stack trace is printed into a StringWriter so it can be stored as one
            // string parameter.
            val writer = StringWriter()
            exception.printStackTrace(PrintWriter(writer))
            put("exception_stack_trace", writer.buffer.toString())
            put("wrapped_runnable", wrappedRunnable)
            put("networks", null)
        }

        // app_id from the offer wall is renamed to app_id_ofw so the extras' app_id cannot
        // overwrite it. For example, {app_id: X, foo: Y} becomes {app_id_ofw: X, foo: Y}. Without
        // the provider, the key is still sent with a null value.
        val offerWallValues = offerWallParams?.let { provider ->
            provider.createParams().mapKeys { (key, _) ->
                if (key == "app_id") "app_id_ofw" else key
            }
        } ?: mapOf("app_id_ofw" to null)

        // Map addition lets extras replace offer wall keys on conflict; without an extras
        // provider, app_id is still sent, as null.
        val extras = extrasProvider?.let { provider ->
            offerWallValues + provider.extras()
        } ?: (offerWallValues + mapOf("app_id" to null))

        params.putAll(extras)

        appRequest.apply {
            // The qualified this reads the reporter's field, because inside apply the bare name is
            // the request's own installMetrics.
            this@ExceptionReporter.installMetrics?.let { installMetrics = it.currentMetrics() }

            // "native" yields no framework info. Any other id not found in FrameworkInfo.Type.byName
            // throws IllegalArgumentException.
            val frameworkType = Framework.framework
                ?.takeUnless { it == "native" }?.let {
                    FrameworkInfo.Type.byName[it]
                        ?: throw IllegalArgumentException(it)
                }

            frameworkType?.let {
                val frameworkVersion = Framework.frameworkVersion
                val frameworkPluginVersion = Framework.pluginVersion ?: "unknown"
                framework = FrameworkInfo(it, frameworkVersion, frameworkPluginVersion)
            }
        }

        // When both checks are false, the report goes straight to the sender, and the callback
        // runs right after it on the calling thread.
        if (!com.fyber.a_2.f() && !OfferWall.isStarted()) {
            sender.send(appRequest)
            callback?.run()
        } else {
            // The tracker is keyed by the event index, and its listeners get both the retry task
            // and a callback holder for the caller's callback.
            val tracker = TrackerImpl(appRequest.event.index)
            val appRequestRunnable = Runnable { dispatcher.run(appRequest, tracker) }

            // Each report gets its own executor, shared by the retry task, the crash-report
            // callback and the pending-future listener.
            val threadExecutor = Executors.newSingleThreadScheduledExecutor()

            val autoRequestRetry =
                BackoffRetryTask(appRequestRunnable, threadExecutor, ThreadScheduler.DEFAULT)

            tracker.listeners.apply {
                add(autoRequestRetry)
                add(CrashReportCallback(this@ExceptionReporter, callback, threadExecutor))
            }

            // wait for the adapters to finish starting before sending, if they are still pending
            val pendingFuture = adapterPool?.s
            // With a pending pool future, the first attempt waits until that future completes on
            // the executor, and its result and error are both ignored; otherwise it starts at
            // once.
            if (pendingFuture != null) {
                pendingFuture.addListener({ _, _ ->
                    autoRequestRetry.start()
                }, threadExecutor)
            } else {
                autoRequestRetry.start()
            }
        }
    }

    /**
     * Each setter replaces the stored value and nothing clears it, so every later report uses the
     * last value set.
     */
    override fun setInstallMetrics(installMetrics: InstallMetricsManager) {
        this.installMetrics = installMetrics
    }

    override fun setFairBidStartOptions(fairBidStartOptions: FairBidStartOptions) {
        this.fairBidStartOptions = fairBidStartOptions
    }

    override fun setOfferWallParams(offerWallParams: OfferWallParamsProvider) {
        this.offerWallParams = offerWallParams
    }

    override fun setExtrasProvider(extrasProvider: ExtrasProvider) {
        this.extrasProvider = extrasProvider
    }

    override fun setStartOptions(startOptions: OfferWallStartOptions) {
        this.startOptions = startOptions
    }

}
