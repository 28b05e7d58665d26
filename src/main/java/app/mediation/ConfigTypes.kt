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
open class RequestParameters(val values: MutableMap<String, String?> = LinkedHashMap()) {
    constructor(other: RequestParameters) : this(LinkedHashMap(other.values))
    operator fun get(key: String) = values[key]
}

/** Settings given as a map. */
interface SettingsSource {
    fun asMap(): Map<String, *>
}
