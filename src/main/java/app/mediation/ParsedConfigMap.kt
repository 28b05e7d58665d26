package app.mediation

import org.json.JSONException
import org.json.JSONObject

/**
 * Parsed config map which fallback values to a default [AdTypesConfig] instance provided in constructor.
 */
class ParsedConfigMap(
    map: JSONObject?,
    private val defaults: AdTypesConfig
) : DefaultValueStore() {

    init {
        // Keys that have no parsed entry fall back to the defaults' value for that key.
        setDefaultValueProvider(defaults)
        map?.keys()?.also { keys ->
            while (keys.hasNext()) {
                val network = keys.next()
                val config = map.getJSONObject(network)
                try {
                    put(network, AdTypesConfig(config, defaults))
                } catch (e: JSONException) {
                    // A network whose config fails to parse still gets an entry, built with
                    // neither config nor defaults.
                    put(network, AdTypesConfig(null, null))
                }
            }
        }
    }
}
