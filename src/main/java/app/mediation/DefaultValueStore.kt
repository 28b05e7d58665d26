package app.mediation

import java.util.HashMap

/**
 * Key-value store that falls back to a parent store for any key it lacks.
 */
abstract class DefaultValueStore {
    val values: HashMap<String, Any?> = HashMap<String, Any?>()
    var parent: DefaultValueStore? = null

    class CircularProviderException : Throwable()

    open operator fun <T : Any?> get(key: String): T? {
        return get<T>(key, null as T?)
    }

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    // True if valueStore is somewhere in this store's chain of default value providers.
    fun hasAncestor(valueStore: DefaultValueStore): Boolean {
        val parent = this.parent

        return when {
            parent != null && parent === valueStore -> true
            parent == null -> false
            else -> parent.hasAncestor(valueStore)
        }
    }

    // Rejects a provider whose chain already leads back to this store.
    @Throws(CircularProviderException::class)
    fun setDefaultValueProvider(defaultValueProvider: DefaultValueStore) {
        if (defaultValueProvider.hasAncestor(this)) {
            throw CircularProviderException()
        }

        // Replaces any earlier provider.
        this.parent = defaultValueProvider
    }

    open operator fun <T : Any?> get(key: String, defaultValue: T?): T? {
        // A key mapped to null counts as missing, so lookup moves on to the parent chain and then
        // to defaultValue.
        return (values[key] ?: parent?.get<T>(key)) as? T ?: defaultValue
    }
}
