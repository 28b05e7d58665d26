package app.mediation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.webkit.WebViewClient
import com.fyber.fairbid.ads.offerwall.ShowOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.offerwall.errors.OfferWallError
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

typealias ActivityLifecycleAdapter = EmptyActivityCallbacks

/** Gives the device and app parameters of a request. */
interface RequestParamsProvider {
    fun createParams(): Map<String, Any>
}

/** The offer wall's analytics: a closed offer wall, as an event. */
class OfferWallAnalyticsReporter(private val reporter: AnalyticsReporter) {
    fun reportClose(sessionId: Long, showOptions: ShowOptions, placementId: String, requestId: String) {
        val event = reporter.eventFactory.create(CLOSE)
        event.customParams.putAll(mapOf("session_id" to sessionId, "placement_id" to placementId, "request_id" to requestId))
        event.customParams.putAll(showOptions.customParameters)
        reporter.eventSender.send(event, false)
    }

    companion object {
        const val CLOSE = 3003
    }
}

/** How FairBid was started: whether it may read the advertising id. */
class FairBidStartOptions(val advertisingIdEnabled: Boolean = true)

/** Where an SDK start's lookups run. */
class FetchResultContext(val executor: ExecutorService)

/** The device's advertising id and whether ad tracking is limited. */
class AdvertisingInfo(val advertisingId: String, val isLimitAdTrackingEnabled: Boolean)

/** The app set id and its scope. */
class AppSetIdInfo(val appSetId: String, val scope: String)

/** An SDK start's shared steps: the advertising id, looked up once in the background when the options allow it. */
open class BaseStartTask(
    val contextReference: ContextReference,
    val activityProvider: ContextReference,
    val fairBidStartOptions: FairBidStartOptions,
    fetchResultContext: FetchResultContext,
) {
    @Volatile var advertisingInfo: AdvertisingInfo? = null
    var future: Future<AdvertisingInfo?>? = if (!fairBidStartOptions.advertisingIdEnabled) null else
        fetchResultContext.executor.submit(Callable {
            AdvertisingIdClient.getAdvertisingIdInfo(contextReference.applicationContext)?.let { AdvertisingInfo(it.id, false) }
        })

    /** The id Amazon devices keep in their settings ("" elsewhere). */
    val amazonDeviceId: Lazy<String> = lazy {
        Settings.Secure.getString(contextReference.applicationContext.contentResolver, "advertising_id") ?: ""
    }

    open fun awaitAdvertisingInfo(timeoutMillis: Long): AdvertisingInfo? =
        runCatching { future?.get(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS) }.getOrNull()?.also { advertisingInfo = it }

    /** The app set id comes from Play services' app set client, which this host lacks: none within any wait. */
    open fun awaitAppSetIdInfo(timeoutMillis: Long): AppSetIdInfo? = null
}

/** The app's version name, or "" when the package is unknown. */
object AppVersionUtils {
    @JvmStatic fun getAppVersion(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
}

/** Changes an offer wall request's parameters before it is sent. */
interface RequestParamsProcessor {
    fun apply(request: RequestContext, params: requests.RequestBuilder)
}

/** An offer wall request: its ids, the mediation's parameters and its metadata. */
class RequestContext(@JvmField var requestId: String?, @JvmField val userId: String?, @JvmField val mediationParams: HashMap<String, Any?>?) {
    val metadata = HashMap<String, Any?>()
    fun getMetadata(key: String): Any? = metadata[key]
}

/** The parameters an offer wall request sends. */
class ApiParams {
    @JvmField var defaultsEnabled = false
    @JvmField var extrasEnabled = false
    @JvmField var userId: String? = null
    @JvmField var requestIdSet = false
    @JvmField var requestId: String? = null
    @JvmField var customParams: HashMap<String, String?>? = null
}

/** A report sent as a GET: its URL with the parameters as the query. */
class EventReport(val url: String, val params: Map<String, String?>) {
    fun buildUrl(): String = if (params.isEmpty()) url else
        url + (if ('?' in url) "&" else "?") + params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value ?: "", "UTF-8")}" }
}

/** A request's configuration, made from its parameters: the report it sends. */
class RequestConfig(@JvmField val report: Any?)

/** A request to the offer wall's servers, with its report and label. */
open class ReportingRequest<C, R>(@JvmField val report: EventReport, @JvmField val label: String)

/** Told of a request's result or error. */
fun interface ResultHandler<A, B> {
    fun onResult(result: A?, error: B?)
}

/** Asks the virtual currency server for the user's new coins. */
class VirtualCurrencyRequester

/** The result an offer wall screen ends with on an error: the error's name. */
object ErrorResults {
    @JvmStatic fun of(error: OfferWallError): Intent = Intent().putExtra("ERROR", error.name)
}

/** The offer wall's WebView client: an error ends its screen with the error's result. */
open class BaseOfferWebClient(protected val activity: Activity) : WebViewClient() {
    fun reportError(result: Intent) {
        activity.setResult(Activity.RESULT_CANCELED, result)
        activity.finish()
    }
}
