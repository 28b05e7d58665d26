package app.mediation

import org.json.JSONObject

/** The SDK's own error. */
open class SdkError(message: String?) : Exception(message)

/** FairBid's app configuration: the app id. */
class AppConfig {
    @JvmField var appId: String? = null
}

/** A configuration kept as key/values. */
open class JsonConfig(val json: JSONObject?) : DefaultValueStore()

/** One section of the configuration: its JSON keys, falling back on the defaults' section. */
class ConfigSection(json: JSONObject?, defaults: ConfigSection?) : DefaultValueStore() {
    init {
        defaults?.let { setDefaultValueProvider(it) }
        json?.keys()?.forEach { put(it, json.get(it)) }
    }
}

/** Where a configuration comes from. */
fun interface ConfigSource {
    fun load(): JSONObject?
}

/** An offer wall request's parameters. */
open class RequestParameters(@JvmField var values: MutableMap<String, String?> = LinkedHashMap()) {
    constructor(other: RequestParameters) : this(LinkedHashMap(other.values))
    @JvmField var config: RequestConfig? = null
    operator fun get(key: String) = values[key]

    /** Makes the request's configuration: its report, a GET of the "url" value with the other values. */
    fun initialize() { config = RequestConfig(EventReport(values["url"] ?: "", values.filterKeys { it != "url" })) }
}

/** Settings given as a map. */
interface SettingsSource {
    fun asMap(): Map<String, *>
}

/** A pair of strings. */
class StringPair(val first: String, val second: String)

/** Session data an event carries, given as parameters. */
interface MaxBannerListener {
    fun getParams(): Map<*, *>
}

/** A network instance of the log lines. */
class NetworkWrapper(val instance: com.fyber.fairbid.mediation.display.NetworkModel)

/** Activity callbacks that do nothing unless overridden. */
open class EmptyActivityCallbacks : android.app.Application.ActivityLifecycleCallbacks, com.fyber.fairbid.internal.ActivityProvider.a_2 {
    override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {}
    override fun onActivityStarted(activity: android.app.Activity) {}
    override fun onActivityResumed(activity: android.app.Activity) {}
    override fun onActivityPaused(activity: android.app.Activity) {}
    override fun onActivityStopped(activity: android.app.Activity) {}
    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}
    override fun onActivityDestroyed(activity: android.app.Activity) {}
    override fun a(provider: com.fyber.fairbid.internal.ActivityProvider, activity: android.app.Activity?) {}
}

/** Told that a request failed. */
fun interface FailureCallback {
    fun onFailure(error: errors.RequestError)
}
